package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.Adapters.CheckAdapter;
import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.Escribir;
import bioserver.biometrika.ec.formulariosdinamicos30.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ListaValoresCheck extends AppCompatActivity {
    private CheckAdapter adapter;
    private ListView lista;
    private  Button botonAceptar;
    private EditText buscadortxt;
    MenuItem aceptardatos;
    ArrayList<String> elementosLista;
    String[] elementosSeleccionados;
    /**
     * The numComponente extra, placed first in the returned string.
     */
    String posicionComponente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_valores_check);


        lista = (ListView)findViewById(R.id.listViewCheck);

        botonAceptar = (Button) findViewById(R.id.aceptar);
        buscadortxt = (EditText) findViewById(R.id.buscadortxt);


        Toolbar miActionBar = (Toolbar) findViewById(R.id.toolbar);
        miActionBar.setLogo(this.getResources().getDrawable(R.drawable.logopru));
        miActionBar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(miActionBar);


        Intent intent = getIntent();
        String cadena = intent.getStringExtra("cadena");
        posicionComponente = intent.getStringExtra("numComponente");
        String tituloLista = intent.getStringExtra("nombreLista");
        String elementosSeleccionadosString = intent.getStringExtra("elementosSeleccionados");

        // The asterisk is escaped because split takes a regex. "A*B" gives ["A", "B"], a string
        // without "*" becomes a one-element array, and "" becomes [""].
        if(elementosSeleccionadosString.contains(("*"))){
            elementosSeleccionados = elementosSeleccionadosString.split("\\*");
        }
        else
            elementosSeleccionados = new String[]{elementosSeleccionadosString};

        Escribir.Log("Elementos seleccionados: "+Arrays.toString(elementosSeleccionados));



        ActionBar action = getSupportActionBar();
        action.setTitle(Html.fromHtml("<font color='#EE8600'>MOVIL</font><font color='#727376'>FORMS</font>"));
        action.setSubtitle(Html.fromHtml("<font color='#666766'>" + tituloLista + "</font>"));
        action.setIcon(R.drawable.logopru);

        cadena = "Seleccionar todos:"+cadena;

        elementosLista = new ArrayList<>(Arrays.asList(cadena.split(":")));
        TextView empty = (TextView)findViewById(R.id.textempty);
        lista.setEmptyView(empty);

        adapter = new CheckAdapter(this,this,R.layout.listcheckrow,elementosLista,new ArrayList<>(Arrays.asList(elementosSeleccionados)));
        lista.setAdapter(adapter);
        lista.setTextFilterEnabled(true);

        /*
        Cuando el usuario seleccione el boton aceptar
         */
        botonAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // La posicion 0 es "Seleccionar todos", por eso se empieza en 1
                StringBuilder valores = new StringBuilder();
                // Example: with pos "3" and only X checked, the result is "3;X;", with a trailing
                // ";" after every value; with nothing checked it is "3;".
                for(int i=1;  i < adapter.statescheck.length; i++) {
                    Escribir.Log("SIZE: "+String.valueOf(adapter.statescheck.length));
                    Escribir.Log("Opcion: "+String.valueOf(elementosLista.get(i)));
                    if(adapter.statescheck[i]) {
                        valores.append(elementosLista.get(i)).append(";");
                    }
                }
                Escribir.ValoresLista(posicionComponente+";"+valores.toString());
                AppExit();
            }
        });

        buscadortxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



    }

    public void AppExit(){
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lista, menu);
        aceptardatos = menu.findItem(R.id.volverdatos);
        // Hides the accept item when the preselection arrived as an empty string. The length check
        // matters because a string of only "*" characters splits to an empty array.
        if(elementosSeleccionados.length!=0)
            if(elementosSeleccionados[0].equals(""))
                aceptardatos.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //Click en el icono home
        if (id == R.id.home) {
            AppExit();
        } else if(id == R.id.volverdatos){
            StringBuilder valores = new StringBuilder();
            // Builds the same result as the Aceptar button, so the menu item and the button are
            // interchangeable.
            for(int i=1;  i < adapter.statescheck.length; i++) {
                Escribir.Log("SIZE: "+String.valueOf(adapter.statescheck.length));
                Escribir.Log("Opcion: "+String.valueOf(elementosLista.get(i)));
                if(adapter.statescheck[i]) {
                    valores.append(elementosLista.get(i)).append(";");
                }
            }
            Escribir.ValoresLista(posicionComponente+";"+valores.toString());
            AppExit();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The oculto value is passed straight to setVisible, so true shows the item. The null check
     * covers calls made before onCreateOptionsMenu has run.
     */
    public void ocultarAceptar(boolean oculto){
        // CheckAdapter puede llamarlo antes de que exista el menu
        if(aceptardatos != null)
            aceptardatos.setVisible(oculto);

    }

}
