/*
 * Checks a server for a newer application version, then downloads and opens an update package.
 * setContext and setDatos must be called first, because every network step reads the context and
 * the fields they set become request parameters and download preconditions. ValidaVersion posts
 * the current version with Volley. When the server answers with code 0 and a package link, it
 * broadcasts that link under the configured action and extra key. doInBackground, run as an
 * AsyncTask with a URL, downloads that file to external storage and launches the package viewer on
 * it.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Principal;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.Escribir;
import bioserver.biometrika.ec.formulariosdinamicos30.Utilitarios.Utilitario;
import bioserver.biometrika.ec.formulariosdinamicos30.Utilitarios.UtilitiesClass;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApp extends AsyncTask<String, Void, Void> {
    private Context context;
    /**
     * Holds "code:message:transactionId" from the last parsed verification response, such as
     * "0:OK:15". It holds an error text instead when no JSON object was found in the response.
     */
    String respuesta;

    //region Parametros
    private String m_Server = "";
    private String m_Empresa = "";
    private String m_Aplicacion = "";
    private String m_VersionActual = "";
    /**
     * Action and extra key used for the broadcast that carries the package link; both are set by
     * setContext.
     */
    String m_BroadCastAcion = "";
    String m_BroadCastKey = "";
    String m_transaccion = "";

    //endregion


    public void setContext(Context contextf, String broadcastKey, String broadcastAccion){
        context = contextf;
        m_BroadCastAcion=broadcastAccion;
        m_BroadCastKey=broadcastKey;
    }

    public void setDatos(String servidor, String empresa, String aplicacion, String version,String transaccion){
        m_Server = servidor;
        m_Empresa = empresa;
        m_Aplicacion = aplicacion;
        m_VersionActual = version;
        m_transaccion = transaccion;
    }

    protected Void doInBackground(String... urls) {
        try {
            Escribir.Log("Dentro de background");
            String strUrl = urls[0];
            if (haveNetworkConnection()) {
                // There is a data connection available, so we should check the
                // requested URL
                if (m_Aplicacion.length() > 0 && m_VersionActual.length() > 0 && m_Server.length() > 0 && m_Empresa.length() > 0 && strUrl.length() > 0) {
                    if (strUrl.startsWith("http") && strUrl.endsWith(".apk")) {
                        bajaActualizacion(strUrl);
                    }
                }
            }
        }
        catch (Exception ex){
            Escribir.Log("ERROR en background: " + ex.getMessage());
            Log.e("doInBackground!","Uerror!! " + ex.getMessage());
        }
        return null;
    }
    /**
     * Reports true only when some network of type WIFI or MOBILE is connected. conexionDefecto
     * stays false, so with neither connected the result is false.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        boolean conexionDefecto = false;
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    haveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    haveConnectedMobile = true;
        }
        return haveConnectedWifi || haveConnectedMobile ? true: conexionDefecto;
    }
    /**
     * Writes the response body to d2Update/update.apk under external storage, replacing any
     * earlier copy. It then asks the system to open the file as an installable package. Failures
     * are logged, and no installer is started.
     */
    private void bajaActualizacion(String m_url){
        try {
            Escribir.Log("Bajando actualizacion");
            String PATH = "";
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String archivo = "update.apk";
            String subDirectorio = "/d2Update/";

            URL url = new URL(m_url);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.connect();

            PATH =  path + subDirectorio; // /d2Update/
            File file = new File(PATH);
            file.mkdirs();
            File outputFile = new File(file, archivo);

            if (outputFile.exists()) {
                outputFile.delete();
            }

            FileOutputStream fos = new FileOutputStream(outputFile);

            InputStream is = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len1 = 0;

            // Copies the body in 1024-byte chunks until read returns -1. The finally block closes
            // both streams and the connection even if the copy fails midway.
            try {
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
            } finally {
                fos.close();
                is.close();
                c.disconnect();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Intent intent = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(context, "bioserver.biometrika.ec.formulariosdinamicos30.fileProvider", outputFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(PATH + archivo)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        catch (Exception e){
            Log.e("bajaActualizacion!","error!! " + e.getMessage()+";" + m_url);
            Escribir.Log("ERROR bajando actualizacion: " + e.getMessage());
        }
    }
    public void toastMensajes(String mens) {
        Toast notificacion = Toast.makeText(context, mens, Toast.LENGTH_SHORT);
        notificacion.show();
    }
    /**
     * Returns at once when there is no connection. Otherwise it queues an asynchronous POST to the
     * VerificaVersionBKJSON endpoint under m_Server. Results arrive later through the listeners,
     * never as a return value.
     */
    public void ValidaVersion() {
        if (!haveNetworkConnection()) {
            return;
        }
        // The device id is captured once as final so the anonymous request class can send it both
        // as a header and as a body parameter.
        final String idDev = Utilitario.validarIdDispositivo(context);
        try {
            Escribir.Log("Llamando a VerificarVersionBKJSON");
            String loginURL = m_Server + UtilitiesClass.URLD2WEB + "VerificaVersionBKJSON";
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    loginURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Escribir.Log("Respuesta verificaVersion: " + response);
                        // Takes the text from the first '{' through the first '}', so any text
                        // around the object is dropped. For example, "<s>{"Respuesta":0}</s>"
                        // yields {"Respuesta":0}. A response without '{' is recorded as an error.
                        int posInicio = response.indexOf("{");
                        int posFin = response.indexOf("}");
                        if (posInicio>=0) {
                            String aux = response.substring(0, posFin + 1).substring(posInicio);
                            JSONObject jsonObject = new JSONObject(aux);
                            int resp = jsonObject.getInt("Respuesta");
                            String mensaje = jsonObject.getString("Mensaje");
                            String TransaccionId = jsonObject.getString("TransaccionId");
                            respuesta = String.valueOf(resp) + ":" + mensaje + ":" + TransaccionId;
                            String paquete = jsonObject.getString("Auxiliar");
                            // Code 0 with a non-empty Auxiliar value is the only case that
                            // triggers the broadcast. Any other code only updates respuesta.
                            if (resp == 0 && paquete.length() > 0) {
                                // Si la respuesta es 0 y hay paquete, se envia el link por broadcast para ejecutar la actualizacion.
                                Intent broadcastIntent = new Intent();
                                broadcastIntent.setAction(m_BroadCastAcion);
                                broadcastIntent.putExtra(m_BroadCastKey, paquete);
                                context.sendBroadcast(broadcastIntent);
                                Escribir.Log("Llamando al broadcast");
                            }
                        } else {
                            respuesta="Error en la respuesta";
                            Log.e("Error Resp", response);
                        }
                    } catch (JSONException e) {
                        Escribir.Log("ERROR respuesta wsVerificaVersion: " + e.getMessage());
                        Log.e("JSONException", e.getMessage());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Escribir.Log("ERROR wsVerificaVersion: " + error.getMessage());
                    // Volley delivers this callback on the main thread, so the toast can be shown
                    // directly.
                    toastMensajes("Actualizacion: verifique la conexion a internet");
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("BtkHsh", m_transaccion);
                    params.put("BtkDsp", idDev);
                    return params;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    final Map<String, String> parameters = new HashMap<String, String>();
                    parameters.put("empresa", m_Empresa);
                    parameters.put("aplicacion", m_Aplicacion);
                    parameters.put("versionActual", m_VersionActual);
                    parameters.put("idDev", idDev);
                    return parameters;
                }
            };
            // Sets a 60-second timeout with no retries and no backoff, so a slow server produces
            // one error callback instead of repeated posts.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 0.0F));
            requestQueue.add(stringRequest);
        } catch (Exception ex) {
            Log.e("LlamaServicioWeb", ex.getMessage());
            Escribir.Log("ERROR llamando a verificarVersion: " + ex.getMessage());
        }
    }
}
