/*
 * Opens UserSettingActivity with a "conexion" extra and checks its preferences. The extra fills
 * newURL, version shows 4.0.2, and a dialog is showing on open. The idioma switch retitles
 * preferences between Spanish and English, and the choice carries over to the next opened
 * activity. Confirming desinstalar deletes only BIOMETRIKA/D2MOVILFORMS and starts the uninstall
 * screen for the app's own package.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;

import bioserver.biometrika.ec.formulariosdinamicos30.AlmacenExterno;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the preferences and the
     * opening dialog already exist when it returns.
     */
    private static UserSettingActivity abrir() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class)
                .putExtra("conexion", "http://127.0.0.1:8080/servicio");
        return Robolectric.buildActivity(UserSettingActivity.class, intent).setup().get();
    }

    @Test
    public void muestraConexionVersionYAviso() {
        UserSettingActivity a = abrir();
        assertEquals("http://127.0.0.1:8080/servicio", ((EditTextPreference) a.findPreference("newURL")).getText());
        assertEquals("4.0.2", a.findPreference("version").getSummary());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("URL del Servicio", a.findPreference("newURL").getTitle());
    }

    @Test
    public void idiomaCambiaLosTitulosAlInglesYQuedaAlVolver() {
        UserSettingActivity a = abrir();
        SwitchPreference idioma = (SwitchPreference) a.findPreference("idioma");
        idioma.performClick(a.getPreferenceScreen());
        assertTrue(idioma.isChecked());
        assertEquals("Service URL", a.findPreference("newURL").getTitle());
        assertEquals("Company Name", a.findPreference("nombreEmpresa").getTitle());
        assertEquals("APP CONFIGURATION", a.findPreference("catApp").getTitle());

        // A fresh activity opens in English, so the switch state is kept outside the activity;
        // clicking the switch again returns the titles to Spanish.
        UserSettingActivity otra = abrir();
        assertEquals("Forms offline", otra.findPreference("envioMarcaciones").getTitle());
        idioma = (SwitchPreference) otra.findPreference("idioma");
        idioma.performClick(otra.getPreferenceScreen());
        assertFalse(idioma.isChecked());
        assertEquals("Modo desconectado", otra.findPreference("envioMarcaciones").getTitle());
    }

    @Test
    public void desinstalarBorraLasCarpetasYAbreLaDesinstalacion() throws Exception {
        AlmacenExterno.escribir("BIOMETRIKA/D2MOVILFORMS/FORMULARIOS/f.xml", "<a/>");
        // A sibling folder under BIOMETRIKA, used below to show that the deletion stops at
        // D2MOVILFORMS.
        AlmacenExterno.escribir("BIOMETRIKA/OTRA/g.txt", "g");
        UserSettingActivity a = abrir();
        Preference desinstalar = a.findPreference("desinstalar");
        desinstalar.performClick(a.getPreferenceScreen());
        AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the dialog; idling the main looper then runs any work it posted before the
        // intent is read.
        pregunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent borrar = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, borrar.getAction());
        assertEquals("package:bioserver.biometrika.ec.formulariosdinamicos30", borrar.getDataString());
        File carpeta = AlmacenExterno.archivo("BIOMETRIKA/D2MOVILFORMS");
        // Polls for up to about five seconds, because the folder may be removed after the
        // uninstall intent has started.
        for (int i = 0; i < 500 && carpeta.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(carpeta.exists());
        assertTrue(AlmacenExterno.archivo("BIOMETRIKA/OTRA/g.txt").exists());
    }
}
