/*
 * Opens WebActivity with extras for each tipo, then checks the address loaded into its WebView and
 * the result sent back. For URL the page gets the transaccionId and an adc parameter holding the
 * Base64 of empresa, idemp and idRegistro joined by '|'. For BOT an idd parameter holds the
 * reversed Base64 of empresa and the device id. The page reports through the Usuario JavaScript
 * interface, and that value returns as webviewRlt.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import bioserver.biometrika.ec.formulariosdinamicos30.R;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static WebActivity abrir(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static String url(WebActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.web)).getLastLoadedUrl();
    }

    /** What the page reads from the query parameter, Base64-decoded after reversing it when asked. */
    private static String parametro(WebActivity a, String nombre, boolean invertido) {
        // getQueryParameter undoes percent escapes; the MIME decoder skips line breaks and other
        // characters outside the Base64 alphabet, so wrapped encodings still decode.
        String valor = Uri.parse(url(a)).getQueryParameter(nombre);
        valor = invertido ? new StringBuilder(valor).reverse().toString() : valor;
        return new String(Base64.getMimeDecoder().decode(valor), StandardCharsets.UTF_8);
    }

    private static void ingresoDatos(WebActivity a, String n) {
        // Calls the registered object directly, as page script would through the Usuario name.
        Object usuario = shadowOf((WebView) a.findViewById(R.id.web)).getJavascriptInterface("Usuario");
        ((WebActivity.JavaScriptEvents) usuario).IngresoDatos(n);
    }

    @Test
    public void paginaDelProcesoYResultadoAlVolver() {
        WebActivity a = abrir("tipo", "URL", "url", "https://web.example/proceso?tx=", "transaccionId", "T55",
                "empresa", "Norte>Sur", "idemp", "7", "idRegistro", "42");
        assertTrue(url(a).startsWith("https://web.example/proceso?tx=T55&adc="));
        assertEquals("Norte>Sur|7|42", parametro(a, "adc", false));

        ingresoDatos(a, "3");
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The value passed to IngresoDatos comes back unchanged on a back press.
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("webviewRlt"));
    }

    @Test
    public void mapaDeRutaPaginaDelBotYBotonHome() {
        WebActivity ruta = abrir("tipo", "MAPA", "empresa", "E:Quito:x", "posicionFinal", "0.18-78.47");
        // The middle part of empresa E:Quito:x is the origin, and posicionFinal 0.18-78.47 becomes
        // -0.18,-78.47.
        assertEquals("https://www.google.com.ec/maps/dir/Quito/-0.18,-78.47/", url(ruta));

        // Fixing ANDROID_ID makes the id inside idd known.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        WebActivity bot = abrir("tipo", "BOT", "empresa", "Norte>Sur", "posicionFinal", "");
        assertTrue(url(bot).startsWith("https://www.formularios.example/web/bot.aspx?idd="));
        assertEquals("Norte>Sur|a1b2", parametro(bot, "idd", true));

        WebChromeClient chrome = shadowOf((WebView) bot.findViewById(R.id.web)).getWebChromeClient();
        assertFalse("alert() shows WebView's own dialog", chrome.onJsAlert(null, url(bot), "hola", null));

        shadowOf(bot).clickMenuItem(R.id.home);
        // The home item returns 0 when no data was entered.
        assertEquals("0", shadowOf(bot).getResultIntent().getStringExtra("webviewRlt"));
    }
}
