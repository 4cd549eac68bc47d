/*
 * Wraps one secure-settings lookup; Settings.Secure.getString returns null when the setting is
 * absent.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Utilitarios;

import android.content.Context;
import android.provider.Settings;

public class Utilitario {

    // Identificador del dispositivo (ANDROID_ID)
    public static String validarIdDispositivo(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
