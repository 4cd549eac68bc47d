/*
 * Shows a web page in a WebView with JavaScript enabled and returns to the caller the last count
 * the page reported. onCreate chooses the page from the "tipo" extra: "URL" builds an address from
 * the caller's url, transaccionId and a Base64 adc parameter. Any other value opens either a route
 * map, when posicionFinal is not empty, or the form page identified by the reversed Base64 of
 * empresa and the device id. The page calls Usuario.IngresoDatos to set numForms. The back key and
 * the home menu item both put numForms in "webviewRlt" and finish with RESULT_OK.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.Escribir;
import bioserver.biometrika.ec.formulariosdinamicos30.R;

public class WebActivity extends AppCompatActivity {
    WebView wv;
    ProgressBar progressBar;
    /**
     * numForms stays "0" if the page never calls IngresoDatos, and that is the value returned.
     * transaccionId is set only when tipo is "URL".
     */
    String numForms = "0", transaccionId;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuatras, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home item returns the same result the back key does.
        if (id == R.id.home) {
            final Intent i = getIntent();
            i.putExtra("webviewRlt",numForms);
            setResult(RESULT_OK, i);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        wv = (WebView)findViewById(R.id.web);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Llama toolbar, carga una toolbar personalizada
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setLogo(getResources().getDrawable(R.drawable.logopru));
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        getSupportActionBar().setIcon(R.drawable.logopru);
        actionBar.setTitle(Html.fromHtml("<font color='#EE8600'>MOVIL</font><font color='#727376'>FORMS</font>"));
        /*Activa la opcion de adminirar JavaScript*/
        wv.getSettings().setJavaScriptEnabled(true);
        // An initial scale of 1 percent is raised to the smallest scale allowed, so together with
        // overview mode and a wide viewport the page opens zoomed out to its full width.
        wv.setInitialScale(1);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        wv.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setBuiltInZoomControls(false);
        wv.getSettings().setDisplayZoomControls(false);
        wv.setWebViewClient(new FormularioWebViewClient());
        //Aceptar popups JavaScrip
        wv.setWebChromeClient(new WebViewWebChromeClient());
        /*Agrega un objeto de interfaz de Java al WebView del JavaScript window*/
        wv.addJavascriptInterface(new JavaScriptEvents(), "Usuario");
        // recibe parametros
        Bundle extras = getIntent().getExtras();
        String tipo = extras.getString("tipo");
        String empresa;
        //PARA PROCESOS
        progressBar.setVisibility(View.VISIBLE);
        if(tipo.equals("URL")){
            transaccionId = extras.getString("transaccionId");
            String idRegistro = extras.getString("idRegistro");
            empresa = extras.getString("empresa");
            String idemp= extras.getString("idemp");
            String urlOpen=extras.getString("url");
            /*Pasar valores para generar registros*/
            String adcvalue=empresa+"|"+idemp+"|"+idRegistro;
            // transaccionId is appended straight after urlOpen, so urlOpen must end where that
            // value belongs. For example, empresa "E", idemp "7" and idRegistro "42" send adc as
            // the Base64 of "E|7|42", escaped for the query.
            String URL=urlOpen+transaccionId+"&adc="+Uri.encode(Base64.encodeToString(adcvalue.getBytes(),Base64.DEFAULT));
            wv.loadUrl(URL);
            Escribir.EscribirLogNew("onCreate", "", URL, "Url abrir");
        }else{
            empresa = extras.getString("empresa");
            String posicionFinal = extras.getString("posicionFinal");
            //Enviar datos a la web
            String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String data=empresa+"|"+android_id;
            String b64 = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
            // Base64.DEFAULT ends its output with a line break, so after reversal the string
            // starts with it; Uri.encode escapes it before it goes into idd.
            String base64Invertido = new StringBuilder(b64).reverse().toString();
            if(!posicionFinal.equals("")){
                actionBar.setSubtitle(Html.fromHtml("<font color='#666766'>Ruta</font>"));
                // The second ":"-separated part of empresa is the route origin. posicionFinal is
                // split on "-" and each part gets a minus sign back, so "0.18-78.47" becomes
                // "-0.18,-78.47".
                String arreglo[] = empresa.split(":");
                String lugarRecibido= arreglo[1];
                String posicionF[]=posicionFinal.split("-");
                posicionFinal="-"+posicionF[0]+",-"+posicionF[1];
                String urlMap="https://www.google.com.ec/maps/dir/"+lugarRecibido+"/"+posicionFinal+"/";
                wv.loadUrl(urlMap);
            }else{
                String URL = "https://www.formularios.example/web/bot.aspx?idd="+Uri.encode(base64Invertido);
                wv.loadUrl(URL);
            }
        }

    }

    /**
     * Shows a short toast with the given text.
     */
    public void toastMensajes(String mens){
        Toast notificacion = Toast.makeText(this,mens,Toast.LENGTH_SHORT);
        notificacion.show();
    }

    @Override
    public void onBackPressed() {
        // Hands numForms back to the caller under "webviewRlt" with RESULT_OK before closing.
        final Intent i = getIntent();
        i.putExtra("webviewRlt",numForms);
        setResult(RESULT_OK, i);
        finish();
    }

    public class WebViewWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning false lets the WebView show its own dialog, which resumes the page's script
            // when it is closed.
            return super.onJsAlert(view, "", message, result);
        }

        /**
         * The dialog cannot be dismissed by the back key or an outside touch, so the page's script
         * waits until a button calls confirm or cancel. Returning true tells the WebView that the
         * app is handling the prompt.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(WebActivity.this);
            builder.setMessage(message);
            builder.setTitle("Aviso");
            builder.setCancelable(false);
            builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    result.confirm();
                }
            });
            builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return true;
        }
    }

    /*
     * Interfaz expuesta al JavaScript de la página con el nombre "Usuario";
     * recibe el número de formularios ingresados en la web.
     */
    public class JavaScriptEvents {
        @JavascriptInterface
        public void IngresoDatos(final String msg) {
            try {
                numForms=msg;
                Escribir.EscribirLogNew("","IngresoDatos","",msg);
            } catch (Exception e) {
                Escribir.EscribirLogNew("","","ProcesoOk",e.getMessage());
            }
        }
    }

    private class FormularioWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false; //se queda en la aplicación
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Once the page has loaded, the progress bar is hidden.
            progressBar.setVisibility(View.GONE);
            wv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // An HTTP error also ends the loading state. The log then records the status code on
            // Lollipop and later, or the encoding on older versions.
            progressBar.setVisibility(View.GONE);
            wv.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Escribir.EscribirLogNew("", "",
                        "FormularioWebViewClient.onReceivedHttpError", "Estatus code:" + errorResponse.getStatusCode());
            } else {
                Escribir.EscribirLogNew("", "",
                        "FormularioWebViewClient.onReceivedHttpError", "Encoding:" + errorResponse.getEncoding());
            }
        }

    }
}
