package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import bioserver.biometrika.ec.formulariosdinamicos30.AlmacenExterno;
import bioserver.biometrika.ec.formulariosdinamicos30.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListaValoresCheckTest {

    /**
     * setup runs the activity to resumed, and idling the main looper runs any work it posted, so
     * the rows exist before they are looked up.
     */
    private static ListaValoresCheck abrir(String seleccionados) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListaValoresCheck.class)
                .putExtra("cadena", "Quito:Loja:Cuenca").putExtra("numComponente", "7")
                .putExtra("nombreLista", "Ciudades").putExtra("elementosSeleccionados", seleccionados);
        ListaValoresCheck a = Robolectric.buildActivity(ListaValoresCheck.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Only rows laid out as ListView children are searched, so a filtered-out item cannot be
     * found.
     */
    private static CheckBox fila(ListaValoresCheck a, String texto) {
        ListView lista = a.findViewById(R.id.listViewCheck);
        for (int i = 0; i < lista.getChildCount(); i++) {
            if (((TextView) lista.getChildAt(i).findViewById(R.id.texto)).getText().toString().equals(texto)) {
                return lista.getChildAt(i).findViewById(R.id.check);
            }
        }
        throw new AssertionError("no row " + texto);
    }

    /** A finger's tap: the box is pressed while it is clicked. */
    private static void tocar(CheckBox c) {
        c.setPressed(true);
        c.performClick();
        c.setPressed(false);
        // Lets work posted by the click listeners run before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void marcarTodosYAceptarEscribeCadaElemento() throws Exception {
        ListaValoresCheck a = abrir("");
        tocar(fila(a, "Seleccionar todos"));
        assertTrue(fila(a, "Loja").isChecked());
        a.findViewById(R.id.aceptar).performClick();
        assertTrue(AlmacenExterno.leer("Lista.txt").startsWith("7;Quito;Loja;Cuenca;\n"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void seleccionPreviaDesmarcarTodosYMenuAceptar() throws Exception {
        ListaValoresCheck a = abrir("Quito*Cuenca");
        assertTrue(fila(a, "Quito").isChecked());
        assertFalse(fila(a, "Loja").isChecked());
        assertTrue(fila(a, "Cuenca").isChecked());

        tocar(fila(a, "Loja"));
        assertTrue(fila(a, "Seleccionar todos").isChecked());
        // Tapping it again clears every box, so Cuenca is the only one checked after the next tap.
        tocar(fila(a, "Seleccionar todos"));
        assertFalse(fila(a, "Quito").isChecked());
        tocar(fila(a, "Cuenca"));

        shadowOf(a).clickMenuItem(R.id.volverdatos);
        assertTrue(AlmacenExterno.leer("Lista.txt").startsWith("7;Cuenca;\n"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void todosPreseleccionadosAbre() throws Exception {
        ListaValoresCheck a = abrir("Quito*Loja*Cuenca");
        assertTrue(fila(a, "Seleccionar todos").isChecked());
        assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.volverdatos).isVisible());
    }

    @Test
    public void buscarConservaLasMarcas() throws Exception {
        ListaValoresCheck a = abrir("Loja");
        ListaValoresTest.buscar(a, ((ListView) a.findViewById(R.id.listViewCheck)).getAdapter(), "cue");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) a.findViewById(R.id.listViewCheck)).getAdapter().getCount());
        // Loja, hidden by the filter, stays selected and is written before Cuenca.
        tocar(fila(a, "Cuenca"));
        a.findViewById(R.id.aceptar).performClick();
        assertTrue(AlmacenExterno.leer("Lista.txt").startsWith("7;Loja;Cuenca;\n"));
    }
}
