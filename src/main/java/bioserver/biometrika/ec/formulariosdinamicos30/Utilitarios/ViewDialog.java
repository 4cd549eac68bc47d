/*
 * Builds and shows a modal alert on the given activity and returns at once; the Ok button has no
 * listener, so no choice is reported back.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Utilitarios;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class ViewDialog {

    // Aviso sobre la pantalla de configuraciones; Ok lo cierra
    public void showDialog(Activity activity, Context context) {
        new AlertDialog.Builder(activity)
                .setTitle("Aviso")
                .setMessage("Los cambios en la configuracion afectan el funcionamiento de la aplicacion.")
                .setPositiveButton("Ok", null)
                .show();
    }
}
