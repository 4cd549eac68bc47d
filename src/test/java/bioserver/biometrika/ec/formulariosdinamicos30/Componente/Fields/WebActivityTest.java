package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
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

    private static String base64(String texto) {
        return Base64.getEncoder().encodeToString(texto.getBytes(StandardCharsets.UTF_8)) + "\n";
    }

    private static void ingresoDatos(WebActivity a, String n) {
        Object usuario = shadowOf((WebView) a.findViewById(R.id.web)).getJavascriptInterface("Usuario");
        ((WebActivity.JavaScriptEvents) usuario).IngresoDatos(n);
    }

    @Test
    public void paginaDelProcesoYResultadoAlVolver() {
        WebActivity a = abrir("tipo", "URL", "url", "https://web.example/proceso?tx=", "transaccionId", "T55",
                "empresa", "E", "idemp", "7", "idRegistro", "42");
        assertEquals("https://web.example/proceso?tx=T55&adc=" + base64("E|7|42"), url(a));

        ingresoDatos(a, "3");
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("webviewRlt"));
    }

    @Test
    public void mapaDeRutaPaginaDelBotYBotonHome() {
        WebActivity ruta = abrir("tipo", "MAPA", "empresa", "E:Quito:x", "posicionFinal", "0.18-78.47");
        assertEquals("https://www.google.com.ec/maps/dir/Quito/-0.18,-78.47/", url(ruta));

        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        WebActivity bot = abrir("tipo", "BOT", "empresa", "E", "posicionFinal", "");
        assertEquals("https://www.formularios.example/web/bot.aspx?idd="
                + new StringBuilder(base64("E|a1b2")).reverse(), url(bot));

        shadowOf(bot).clickMenuItem(R.id.home);
        assertEquals("0", shadowOf(bot).getResultIntent().getStringExtra("webviewRlt"));
    }
}
