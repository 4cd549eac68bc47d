/*
 * Drives the single-choice list activity: a tap writes the tapped entry and numComponente, joined
 * by ';', to Lista.txt and finishes. cadena is either a ':'-separated list or an XML/ path that,
 * as the tests show, names a saved list file and the columns to read and filter. buscar is shared
 * with ListaValoresCheckTest.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import bioserver.biometrika.ec.formulariosdinamicos30.AlmacenExterno;
import bioserver.biometrika.ec.formulariosdinamicos30.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListaValoresTest {

    /**
     * extras are name/value pairs; an odd count would index past the end of the array.
     */
    private static ListaValores abrir(String cadena, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListaValores.class)
                .putExtra("cadena", cadena).putExtra("numComponente", "4").putExtra("nombreLista", "Ciudad");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(ListaValores.class, intent).setup().get();
    }

    private static ListAdapter adapter(ListaValores a) {
        return ((ListView) a.findViewById(R.id.listView2)).getAdapter();
    }

    /**
     * A Set ignores order and duplicates, so only which names appear is compared.
     */
    private static Set<String> elementos(ListaValores a) {
        Set<String> s = new HashSet<>();
        for (int i = 0; i < adapter(a).getCount(); i++) {
            s.add((String) adapter(a).getItem(i));
        }
        return s;
    }

    private static void tocar(ListaValores a, int pos) {
        ListView lista = a.findViewById(R.id.listView2);
        // A fresh row view is built for the position, so the item listener fires without a layout
        // pass.
        lista.performItemClick(lista.getAdapter().getView(pos, null, lista), pos, lista.getAdapter().getItemId(pos));
    }

    /** Types into the search box and waits for the adapter's filter to publish. */
    static void buscar(android.app.Activity a, ListAdapter adapter, String texto) throws Exception {
        int antes = adapter.getCount();
        ((EditText) a.findViewById(R.id.buscadortxt)).setText(texto);
        // The filter publishes on the main looper after its background work, so this sleeps 10 ms
        // and idles up to 200 times, about two seconds, until the count changes; if the count
        // never changes it returns quietly.
        for (int i = 0; i < 200 && adapter.getCount() == antes; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tocarUnElementoLoEscribeYCierra() throws Exception {
        ListaValores a = abrir("Quito:Guayaquil:Cuenca");
        assertEquals(3, adapter(a).getCount());
        tocar(a, 1);
        // Position 1 of Quito:Guayaquil:Cuenca is Guayaquil, written with numComponente 4.
        assertEquals("Guayaquil;4\n", AlmacenExterno.leer("Lista.txt"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void etiquetaConValorTrasBuscarEscribeElValorDeLaEtiquetaTocada() throws Exception {
        ListaValores a = abrir("Quito#17:Guayaquil#09:Cuenca#01");
        buscar(a, adapter(a), "cue");
        assertEquals(1, adapter(a).getCount());
        // After filtering with cue, position 0 is Cuenca, and the whole label#value entry is
        // written.
        tocar(a, 0);
        assertTrue(AlmacenExterno.leer("Lista.txt").startsWith("Cuenca#01;4\n"));
    }

    @Test
    public void listasDesdeElXmlDelFormulario() throws Exception {
        AlmacenExterno.escribir("BIOMETRIKA/D2MOVILFORMS/LISTAS/ventasListData.xml",
                "<datos>\n <set>\n  <fila><ciudad>Quito</ciudad><prov>P</prov></fila>\n"
                        + "  <fila><ciudad>Loja</ciudad><prov>L</prov></fila>\n"
                        + "  <fila><ciudad>Quito</ciudad><prov>P</prov></fila>\n </set>\n</datos>");
        // @LISTA@ with idFormulario ventas reads ventasListData.xml and takes the ciudad column of
        // the set rows.
        assertEquals(Set.of("Quito", "Loja"), elementos(abrir("XML/@LISTA@/set/ciudad", "idFormulario", "ventas")));

        AlmacenExterno.escribir("BIOMETRIKA/D2MOVILFORMS/LISTAS/padreListData.xml",
                "<datos>\n <padre.hijo>\n  <fila><prov>P</prov><canton>Quito</canton></fila>\n"
                        + "  <fila><prov>G</prov><canton>Daule</canton></fila>\n"
                        + "  <fila><prov>P</prov><canton>Cayambe</canton></fila>\n </padre.hijo>\n</datos>");
        // @FRMPADRE@ reads the rows under padre.hijo and keeps the canton of those whose prov
        // equals the valorFiltro P, which drops Daule.
        assertEquals(Set.of("Quito", "Cayambe"), elementos(abrir("XML/@FRMPADRE@/prov/canton",
                "formPadre", "padre.hijo", "valorFiltro", "P")));
    }
}
