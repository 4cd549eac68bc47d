/*
 * Settings screen built from the settings XML. onCreate looks up the preferences, fixes the
 * displayed version, and fills defaults when the service URL is empty. It then overwrites that URL
 * with the "conexion" value from the launching intent and sets titles and listeners. onResume
 * repeats the defaults, title and listener steps. Titles switch between Spanish and English
 * following the idioma switch, and the uninstall entry deletes four data folders before opening
 * the system uninstall prompt.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Principal;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.Escribir;
import bioserver.biometrika.ec.formulariosdinamicos30.R;
import bioserver.biometrika.ec.formulariosdinamicos30.Utilitarios.ViewDialog;

import java.io.File;
import java.io.IOException;

public class UserSettingActivity extends PreferenceActivity {

    private EditTextPreference url;
    private Preference desinstalar;
    private String conexion = "";
    private SwitchPreference switchIdioma;
    private EditTextPreference nombreEmpresa;
    private EditTextPreference version;
    private PreferenceCategory preferenceCat;
    private PreferenceCategory preferenceCat1;
    private PreferenceCategory preferenceCat2;
    private SwitchPreference envioMarcaciones;

    /**
     * Receiver registered during uninstall to log package-removed broadcasts. It is unregistered
     * before being replaced and in onDestroy, so at most one instance is registered at a time.
     */
    private ApplicationInstallerReceiver aIR;


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        ViewDialog alert = new ViewDialog();
        alert.showDialog(UserSettingActivity.this, UserSettingActivity.this);


        this.conexion = getIntent().getStringExtra("conexion");
        this.url = (EditTextPreference)findPreference("newURL");
        this.switchIdioma = (SwitchPreference)findPreference("idioma");
        preferenceCat= (PreferenceCategory) findPreference("catApp");
        preferenceCat1= (PreferenceCategory) findPreference("catConexion");
        preferenceCat2= (PreferenceCategory) findPreference("catIdioma");
        nombreEmpresa = (EditTextPreference)findPreference("nombreEmpresa");
        version = (EditTextPreference)findPreference("version");
        envioMarcaciones = (SwitchPreference)findPreference("envioMarcaciones");

        this.desinstalar  = findPreference("desinstalar");

        // The version entry is rewritten with this fixed text on each creation, so a stored value
        // never shows.
        version.setText("4.0.2");
        version.setSummary("4.0.2");
        version.setDefaultValue("4.0.2");

            // With readAgain false, setDefaultValues writes the XML defaults only if they were
            // never applied before, and stored values are not overwritten.
            if(url.getText()==null || url.getText().equals("")) {
                PreferenceManager.setDefaultValues(this, R.xml.settings, false);
            }

            // The URL from the launching intent always replaces the stored one; a missing extra
            // gives null here.
            url.setText(this.conexion);

            pref();
            referescarPreferencias();
            listener();
    }
    public void listener(){
        // The click shows a confirmation, and only Ok proceeds; returning true marks the click as
        // handled.
        desinstalar.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(UserSettingActivity.this);
                   alertDialog.setMessage("¿Seguro desea desinstalar D2MovilForms?")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Each of the four folders under BIOMETRIKA is removed before
                            // uninstall, because files on shared external storage outlive the
                            // package.
                            String f1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BIOMETRIKA/D2MOVILFORMS";
                            borrarContenidoDirectorio(f1);

                            String f2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BIOMETRIKA/COMPHUELLA";
                            borrarContenidoDirectorio(f2);

                            String f3 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BIOMETRIKA/COMPFACIAL";
                            borrarContenidoDirectorio(f3);

                            String f4 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BIOMETRIKA/D2FACIAL";
                            borrarContenidoDirectorio(f4);

                            if (aIR != null) unregisterReceiver(aIR);
                            aIR = new ApplicationInstallerReceiver();
                            IntentFilter ifilter = new IntentFilter();
                            ifilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                            // Package broadcasts carry a "package:" data URI, so the filter needs
                            // this scheme or it would match nothing.
                            ifilter.addDataScheme("package");
                            registerReceiver(aIR, ifilter);

                            // ACTION_DELETE with the app's package URI opens the system uninstall
                            // confirmation, where the user can still cancel.
                            Intent intent = new Intent(Intent.ACTION_DELETE);
                            intent.setData(Uri.parse("package:bioserver.biometrika.ec.formulariosdinamicos30"));
                            startActivity(intent);
                        }
                    })
                        .setNegativeButton("Cancelar", null)
                        .show();
                return true;
            }

        });
    }

    /**
     * Runs "rm -r" as a separate process when the path exists. The call returns without waiting
     * for the process to finish, and a failure to start it is ignored.
     */
    public void borrarContenidoDirectorio(String path){
        File file = new File(path);
        if(file.exists()) {
            String[] deleteCmd = {"rm", "-r", path};

            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(deleteCmd);
            } catch (IOException e) { }
        }
    }

    /**
     * Sets titles from the switch's stored state, and the language category title is always shown
     * in the opposite language to the rest. Any title changed here must also be changed in
     * referescarPreferencias, which repeats the same texts.
     */
    public void pref(){


        if(switchIdioma.isChecked() == true){
            switchIdioma.setTitle("Cambiar el idioma a espa\u00f1ol");
            url.setTitle("Service URL");
            preferenceCat.setTitle("APP CONFIGURATION");
            preferenceCat1.setTitle("SERVICE CONFIGURATION");
            preferenceCat2.setTitle("CONFIGURACION DEL IDIOMA");
            nombreEmpresa.setTitle("Company Name");
            nombreEmpresa.setSummary("Introduce the company name");
            envioMarcaciones.setTitle("Forms offline");

        }
        else{
            preferenceCat2.setTitle("LANGUAGE CONFIGURATION");
            switchIdioma.setTitle("Change App language to English");
            url.setTitle("URL del Servicio");
            preferenceCat1.setTitle("CONFIGURACION DEL SERVICIO");
            nombreEmpresa.setTitle("Nombre de la empresa");
            nombreEmpresa.setSummary("Ingrese el nombre de la empresa");
            preferenceCat.setTitle("CONFIGURACION DE LA APLICACION");
            envioMarcaciones.setTitle("Modo desconectado");
        }
    }
    public void referescarPreferencias(){

        switchIdioma.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object o) {
                // The change listener runs before the new value is stored, so isChecked would
                // still report the old state. The new value o is tested instead, and "true"
                // selects English.
                if(o.toString().equals("true") == true){
                    switchIdioma.setTitle("Cambiar el idioma a espa\u00f1ol");
                    url.setTitle("Service URL");
                    preferenceCat.setTitle("APP CONFIGURATION");
                    preferenceCat1.setTitle("SERVICE CONFIGURATION");
                    preferenceCat2.setTitle("CONFIGURACION DEL IDIOMA");
                    nombreEmpresa.setTitle("Company Name");
                    nombreEmpresa.setSummary("Introduce the company name");
                    envioMarcaciones.setTitle("Forms offline");
                }
                else{
                    preferenceCat2.setTitle("LANGUAGE CONFIGURATION");
                    switchIdioma.setTitle("Change App language to English");
                    url.setTitle("URL del Servicio");
                    preferenceCat1.setTitle("CONFIGURACION DEL SERVICIO");
                    nombreEmpresa.setTitle("Nombre de la empresa");
                    nombreEmpresa.setSummary("Ingrese el nombre de la empresa");
                    preferenceCat.setTitle("CONFIGURACION DE LA APLICACION");
                    envioMarcaciones.setTitle("Modo desconectado");
                }
               // Returning true lets the switch save the new value.
               return true;
            }
        });
    }

    public void onResume(){
        super.onResume();
        // The preference is looked up again, and the defaults check repeated, each time the screen
        // returns to the foreground.
        this.url = (EditTextPreference)findPreference("newURL");
        if(this.url.getText()==null || this.url.getText().equals("")) {
            PreferenceManager.setDefaultValues(this, R.xml.settings, false);
        }

        pref();
        referescarPreferencias();
    }

    @Override
    protected void onDestroy() {
        if (aIR != null) unregisterReceiver(aIR);
        super.onDestroy();
    }

    class ApplicationInstallerReceiver extends BroadcastReceiver {
        /**
         * Only logs the received action; nothing else reacts to the removal.
         */
        public void onReceive(Context context, Intent intent) {
            Escribir.Log("INTENT: " + intent.getAction());
        }
    }
}
