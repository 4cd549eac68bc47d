/*
 * Decides at device boot whether to start BackgroundService. onReceive first calls
 * LecturaParametros, which reads the ActivarSeguimiento flag from a properties file on external
 * storage. It then starts the service only for a boot-completed intent when that flag equals 1.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Principal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.Escribir;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class BootBroadcastReceiver extends BroadcastReceiver{

    private static final String TAG = "BootBroadcastReceiver";

    /**
     * Returns the tracking flag, which is 0 when the file is absent. It is also 0 when loading
     * fails or the property is missing or non-numeric, because Integer.valueOf then throws inside
     * the try and the exception is only logged.
     */
    public Integer LecturaParametros(){

        Integer seguimiento = 0;

        String aux ="";
        InputStream inputStream;
        Properties props;
        try {
            //Leyendo el archivo de configuracion de arranque

            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            aux = path + "/BIOMETRIKA/D2MOVILFORMS"  + "/CONFIGURACIONBOOT" + "/SettingsBoot.txt";
            File f = new File(aux);
            if(f.exists()) {
                props = new Properties();
                inputStream = new FileInputStream(new File(aux));
                props.load(inputStream);
                inputStream.close();
                String seg  = props.getProperty("d2PARAM.ActivarSeguimiento");
                seguimiento = Integer.valueOf(seg);
            }
            else
                seguimiento=0;
        }
        catch (Exception ex){
            Escribir.Log("ERROR bootBroadcastReceiver: " + ex.getMessage());
        }
        return seguimiento;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The flag is read and logged for every received action, before the action is checked.
        Integer bootService = LecturaParametros();
        Escribir.Log("BootReceiver: " + bootService.toString());
        Log.d(TAG, "BootBroadCast " + bootService);
        if (!intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))  {
            Log.d(TAG, "Incorrect action sent " + intent.getAction());
            return;
        }
        Log.d(TAG, "Boot completed action received.");

        if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)  ) {
            Log.d(TAG, "BootBroadCast " + bootService);
            // Only the exact value 1 starts the service; for example, a file with
            // d2PARAM.ActivarSeguimiento=2 ends in the log branch.
            if(bootService==1){
                Intent startServiceIntent = new Intent(context, BackgroundService.class);
                context.startService(startServiceIntent);
            }
            else{
                Log.d(TAG, "seguimiento no activado " + bootService);
            }
        }

    }
}
