package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;


import bioserver.biometrika.ec.formulariosdinamicos30.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListaValoresTest {

    static String lista() throws Exception {
        return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "Lista.txt").toPath()), "UTF-8");
    }

    private ListaValores abrir(Intent intent) {
        ActivityController<ListaValores> c = Robolectric.buildActivity(ListaValores.class, intent).setup();
        return c.get();
    }

    private static Intent intent(String cadena) {
        return new Intent(RuntimeEnvironment.getApplication(), ListaValores.class)
                .putExtra("cadena", cadena).putExtra("numComponente", "4").putExtra("nombreLista", "Ciudad");
    }

    private static void tocar(ListaValores a, int pos) {
        ListView lista = a.findViewById(R.id.listView2);
        lista.performItemClick(lista.getAdapter().getView(pos, null, lista), pos, lista.getAdapter().getItemId(pos));
    }

    @Test
    public void tocarUnElementoLoEscribeYCierra() throws Exception {
        ListaValores a = abrir(intent("Quito:Guayaquil:Cuenca"));
        assertEquals(3, ((ListView) a.findViewById(R.id.listView2)).getAdapter().getCount());
        tocar(a, 1);
        assertTrue(lista().startsWith("Guayaquil;4\n"));
        assertTrue(a.isFinishing());
    }
}
