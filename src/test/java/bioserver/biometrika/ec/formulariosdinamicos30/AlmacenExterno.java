/*
 * Static helpers that resolve relative paths against the sandbox's external storage root, so tests
 * can plant inputs and read what the app wrote, always as UTF-8 text.
 */
package bioserver.biometrika.ec.formulariosdinamicos30;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Files under the external storage root of the test's Robolectric sandbox. */
public class AlmacenExterno {

    public static File archivo(String ruta) {
        return new File(Environment.getExternalStorageDirectory(), ruta);
    }

    public static File carpeta(String ruta) {
        File f = archivo(ruta);
        f.mkdirs();
        return f;
    }

    public static String leer(String ruta) throws Exception {
        return new String(Files.readAllBytes(archivo(ruta).toPath()), StandardCharsets.UTF_8);
    }

    public static void escribir(String ruta, String texto) throws Exception {
        // Files.write creates no folders, so the parents are made first; an existing file is
        // overwritten.
        archivo(ruta).getParentFile().mkdirs();
        Files.write(archivo(ruta).toPath(), texto.getBytes(StandardCharsets.UTF_8));
    }
}
