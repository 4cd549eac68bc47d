/*
 * Runs UpdateApp against ServidorFormularios, a local HTTP server that reports 4.0.3 as the latest
 * version and serves a small .apk. For an older version, ValidaVersion queries the server in the
 * background and broadcasts the configured action with the download link in a "link" extra.
 * execute(link) then downloads the file to d2Update/update.apk and starts an installer view
 * through the app's FileProvider. Setup supplies an ANDROID_ID, the storage folder and a connected
 * Wi-Fi, and each test stops the server afterwards.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Principal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import bioserver.biometrika.ec.formulariosdinamicos30.AlmacenExterno;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.ServidorFormularios;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {

    private static final String ACCION = "bioserver.biometrika.ec.formulariosdinamicos30.ACTUALIZAR";
    /**
     * Starts with the ZIP signature P K 3 4 that APK files carry; the download must reproduce
     * these nine bytes exactly.
     */
    private static final byte[] APK = {'P', 'K', 3, 4, 1, 2, 3, 4, 5};

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer servidor;
    private String url;

    @Before
    public void iniciarServidor() throws Exception {
        File apk = File.createTempFile("app", ".apk");
        Files.write(apk.toPath(), APK);
        // Port 0 lets the OS pick a free port, which is read back to build url.
        servidor = ServidorFormularios.iniciar(0, "4.0.3", apk);
        url = "http://127.0.0.1:" + servidor.getAddress().getPort();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d3v1c3");
        AlmacenExterno.carpeta("BIOMETRIKA/D2MOVILFORMS");
        // a device's Wi-Fi, connected, and each network named as Android names it
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (NetworkInfo red : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(red, "mTypeName", red.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    @After
    public void detenerServidor() {
        servidor.stop(0);
    }

    /**
     * Builds an updater whose broadcast uses ACCION with the extra name "link". With app
     * "formularios" and version 4.0.2, the server answers Respuesta 0 and a link ending in
     * /descargas/formularios-4.0.3.apk.
     */
    private UpdateApp actualizador(String servidorUrl, String version) {
        UpdateApp u = new UpdateApp();
        u.setContext(app, "link", ACCION);
        u.setDatos(servidorUrl, "EMP", "formularios", version, "TX9");
        return u;
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each round
     * so that results posted from background work run. It fails if the condition is still false at
     * the end.
     */
    private static void esperar(BooleanSupplier condicion) throws Exception {
        for (int i = 0; i < 500 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condicion.getAsBoolean());
    }

    /**
     * Returns an empty string until the log file exists, so polling on it keeps waiting instead of
     * throwing.
     */
    private static String log() {
        try {
            return AlmacenExterno.leer("BIOMETRIKA/D2MOVILFORMS/Logd2MovilForms.txt");
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void versionNuevaSeAnunciaSeDescargaYAbreElInstalador() throws Exception {
        actualizador(url, "4.0.2").ValidaVersion();
        List<Intent> avisos = shadowOf(app).getBroadcastIntents();
        esperar(() -> !avisos.isEmpty());
        assertEquals(ACCION, avisos.get(0).getAction());
        String link = avisos.get(0).getStringExtra("link");
        assertTrue(link, link.startsWith(url) && link.endsWith(".apk"));

        // get() blocks until the download task finishes, so the file and the started activity can
        // be checked right after.
        actualizador(url, "4.0.2").execute(link).get();
        assertArrayEquals(APK, Files.readAllBytes(AlmacenExterno.archivo("d2Update/update.apk").toPath()));
        Intent instalador = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instalador.getAction());
        assertEquals("content://bioserver.biometrika.ec.formulariosdinamicos30.fileProvider/d2Update/update.apk",
                instalador.getDataString());
        assertTrue((instalador.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void versionActualNoSeAnuncia() throws Exception {
        // 4.0.3 equals the server's latest version, so the server answers Respuesta 1. Waiting for
        // the logged reply ensures the broadcast list is checked after the answer arrived, not
        // before.
        actualizador(url, "4.0.3").ValidaVersion();
        esperar(() -> log().contains("Respuesta verificaVersion"));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void servidorQueNoRespondeAvisaConUnToast() throws Exception {
        // Binding port 0 and then closing the socket yields a port that nothing listens on, so the
        // request fails to connect.
        int libre;
        try (ServerSocket s = new ServerSocket(0)) {
            libre = s.getLocalPort();
        }
        actualizador("http://127.0.0.1:" + libre, "4.0.2").ValidaVersion();
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Actualizacion: verifique la conexion a internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enlaceQueNoEsApkNoDescarga() throws Exception {
        // The server also answers 404 for non-.apk paths; either way, no file is written and no
        // installer starts.
        actualizador(url, "4.0.2").execute(url + "/descargas/formularios-4.0.3.zip").get();
        assertFalse(AlmacenExterno.archivo("d2Update/update.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
