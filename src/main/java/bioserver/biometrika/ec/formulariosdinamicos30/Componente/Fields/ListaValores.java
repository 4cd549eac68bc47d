/*
 * Shows a single-choice list of values and returns the tapped one through Escribir.ValoresLista
 * before closing. The options come from the intent's "cadena" extra, either as a colon-separated
 * list or as an instruction to read a ListData XML file under BIOMETRIKA/D2MOVILFORMS/LISTAS on
 * external storage. Entries of the form "text#extra" are split so that only the text is shown and
 * the extra is attached to the result. The fields elementosA, elementosB, el and ruta are filled
 * in onCreate and then read by the click listener, so setup must finish before any tap.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.Adapters.ListaValoresAdapter;
import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.Escribir;
import bioserver.biometrika.ec.formulariosdinamicos30.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ListaValores extends AppCompatActivity {

    /**
     * The single-choice list of values; it gets its adapter and click listener in onCreate.
     */
    private ListView lista;

    ListaValoresAdapter adapter;
    private EditText buscador;

    private TextView txt;

    /**
     * Shown part of every "text#extra" entry; elementosB keeps the extras at the same indexes, so
     * indexOf on one list finds the partner in the other.
     */
    private ArrayList<String> elementosA = new ArrayList<>();

    private ArrayList<String> elementosB = new ArrayList<>();

    /**
     * The list actually given to the adapter: either elementosA or every raw entry, depending on
     * ruta.
     */
    private ArrayList<String> el = new ArrayList<>();

    /**
     * Set to true as soon as any entry contains "#", which switches both the displayed list and
     * the result format.
     */
    private boolean ruta = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_valores);
        try {

            Toolbar miActionBar = (Toolbar) findViewById(R.id.toolbar);
            miActionBar.setLogo(this.getResources().getDrawable(R.drawable.logopru));
            miActionBar.setTitleTextColor(Color.BLACK);
            setSupportActionBar(miActionBar);



            lista = (ListView) findViewById(R.id.listView2);
            buscador = (EditText) findViewById(R.id.buscadortxt);

            Intent intent = getIntent();
            String posicionComponente = intent.getStringExtra("numComponente");
            String titulo = intent.getStringExtra("nombreLista");

            String cadena = intent.getStringExtra("cadena");
            String[] elementosLista = {};


            // Three source formats: "XML/@LISTA@/..." reads a whole column, any other "XML/" value
            // is treated as "XML/@FRMPADRE@/..." and reads a filtered column, and anything else is
            // a plain colon-separated list such as "A:B:C".
            if(cadena.startsWith("XML/")){
                if(cadena.startsWith("XML/@LISTA@")){
                    String archivoXmlPadre = intent.getStringExtra("idFormulario");
                    // Example: "XML/@LISTA@/Productos/nombre" becomes "Productos/nombre", giving
                    // the container tag Productos and the value tag nombre; the XML file is named
                    // from the idFormulario extra.
                    cadena = cadena.replace("XML/@LISTA@/","");
                    String[] camposXml = cadena.split("/");
                    if(camposXml.length > 0){
                        String columnConjunto = camposXml[0];
                        String columnaDatos = camposXml[1];
                        elementosLista = getValuesFromXML(archivoXmlPadre,columnConjunto,columnaDatos);
                    }
                }else{
                    String valorFiltro = intent.getStringExtra("valorFiltro");
                    String formPadreHijo = intent.getStringExtra("formPadre");
                    // Example: "XML/@FRMPADRE@/ciudad/nombre" gives filter column ciudad and data
                    // column nombre, and only rows whose ciudad equals the valorFiltro extra are
                    // kept.
                    cadena = cadena.replace("XML/@FRMPADRE@/","");
                    String[] camposXml = cadena.split("/");
                    if(camposXml.length > 0){
                        String columnaFiltro = camposXml[0];
                        String columnaDatos = camposXml[1];
                        // The dot is escaped because split takes a regex. The part before the dot
                        // names the XML file, while the whole "padre.hijo" string is passed on as
                        // the tag to search.
                        String[] formPadreHijoA = formPadreHijo.split("\\.");
                        String formPadre = formPadreHijoA[0];
                        String formHijo =formPadreHijoA[1];
                        elementosLista = getValuesFromXMLFilter(formPadre,formPadreHijo,columnaDatos,columnaFiltro,valorFiltro);
                    }
                }
            }else{
                elementosLista = cadena.split(":");
            }


            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(Html.fromHtml("<font color='#EE8600'>MOVIL</font><font color='#727376'>FORMS</font>"));
            actionBar.setSubtitle(Html.fromHtml("<font color='#666766'>" + titulo + "</font>"));
            actionBar.setIcon(R.drawable.logopru);

            // Example: ["A", "B#2", "C"] sets ruta, elementosA = ["B"] and elementosB = ["2"]; an
            // entry with more than one "#" keeps only its first two pieces.
            for (int i=0; i<elementosLista.length;i++) {
                if (elementosLista[i].contains("#")) {
                    ruta = true;
                    String elem[] = elementosLista[i].split("#");
                    elementosA.add(elem[0]);
                    elementosB.add(elem[1]);
                }
            }

            // Once ruta is set, only the "#" entries are listed, so in the example above A and C
            // are not shown.
            if(ruta){
                el = elementosA;
            }else{
                for(int i = 0; i<elementosLista.length;i++) {
                    el.add(elementosLista[i]);
                }
            }

            TextView empty = (TextView) findViewById(R.id.textempty);
            // The textempty view replaces the list whenever the adapter, including its filtered
            // result, has no rows.
            lista.setEmptyView(empty);
            adapter = new ListaValoresAdapter(el, this);
            adapter.notifyDataSetChanged();
            lista.setAdapter(adapter);
            lista.setTextFilterEnabled(true);

            lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final android.view.View v, int position, long id) {
                    // The item's text is the shown value; with ruta set, the extra is looked up by
                    // the first elementosA entry that has the same text.
                    String tipoFormulario = parent.getItemAtPosition(position).toString();

                    if(ruta){
                        // Result format "B#2;pos" with ruta, or "A;pos" without it, where pos is
                        // the numComponente extra received by this screen.
                        Escribir.ValoresLista(tipoFormulario+"#"+elementosB.get(elementosA.indexOf(tipoFormulario))+";"+posicionComponente);
                    }else {
                        Escribir.ValoresLista(tipoFormulario+";"+posicionComponente);
                    }
                        AppExit();
                }
            });

            buscador.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke filters the adapter by the trimmed search text, so leading or
                    // trailing spaces never affect the match.
                    adapter.getFilter().filter(s.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }catch(Exception e){
            // Any exception during setup is only logged, and the screen stays open with whatever
            // had been set up before the failure.
            Escribir.EscribirLogNew("ListaValores","catch","",e.getMessage());
        }
    }

    public void AppExit(){
        finish();
    }

    public void toastMensajes(String mens) {
        Toast notificacion = Toast.makeText(this,mens,Toast.LENGTH_SHORT);
        notificacion.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuatras, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //Click en el icono home
        if (id == R.id.home) {
            AppExit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For each element named nodoPrincipal, reads every child element with non-blank text and
     * takes the text of its first descendant named nodoValor.
     */
    public String[] getValuesFromXML(String nombreArchivo, String nodoPrincipal, String nodoValor){
        ArrayList<String> datos = new ArrayList<String>();
        try{
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String folderPath = path + "/BIOMETRIKA/D2MOVILFORMS/LISTAS";

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // The file path is the LISTAS folder plus the name plus "ListData.xml", so the name
            // "F1" reads "F1ListData.xml".
            Document doc = dBuilder.parse(new File(folderPath+"/"+nombreArchivo+"ListData.xml"));


            // Normalizing merges adjacent text nodes, so getTextContent returns one unbroken
            // string for each value.
            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName(nodoPrincipal);

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);

                if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                    NodeList nListChilds = nNode.getChildNodes();

                    for (int i = 0; i < nListChilds.getLength(); i++) {

                            Node nListChild = nListChilds.item(i);

                            // Skipping whitespace-only children drops the formatting text between
                            // elements and any empty row elements.
                            if (nListChild.getNodeType() == Node.ELEMENT_NODE && !nListChild.getTextContent().trim().equals("")) {

                                Element eElement = (Element) nListChild;

                                System.out.println(nodoValor + ": " + eElement.getElementsByTagName(nodoValor).item(0).getTextContent());
                                datos.add(eElement.getElementsByTagName(nodoValor).item(0).getTextContent());
                            }
                    }
                }

            }
        }catch(Exception e){
            // After a failure, the values collected so far still go through the dedup below and
            // are returned; a missing file yields an empty array.
            Escribir.EscribirLogNew("getValuesFromXML", "catch", "", e.getMessage());
        }

        // Passing through a HashSet removes duplicates, but the resulting order follows the set's
        // iteration and not the file order.
        HashSet<String> hashSet = new HashSet<String>();
        hashSet.addAll(datos);
        datos.clear();
        datos.addAll(hashSet);
        return datos.toArray(new String[0]);
    }

    /**
     * Works like getValuesFromXML, but it keeps a row's columnaDatos text only when that row's
     * columnaFiltro text equals valorFiltro exactly, case included.
     */
    private String[] getValuesFromXMLFilter(String formPadre, String formPadreHijo,String columnaDatos, String columnaFiltro, String valorFiltro ){
        ArrayList<String> datos = new ArrayList<String>();
        try{
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            String folderPath = path+"/BIOMETRIKA/D2MOVILFORMS/LISTAS";

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new File(folderPath+"/"+formPadre+"ListData.xml"));
            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName(formPadreHijo);

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);

                if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                    NodeList nListChilds = nNode.getChildNodes();

                        for (int i = 0; i < nListChilds.getLength(); i++) {

                            Node nListChild = nListChilds.item(i);

                            if (nListChild.getNodeType() == Node.ELEMENT_NODE && !nListChild.getTextContent().trim().equals("")) {

                                Element eElement = (Element) nListChild;

                               String campoFiltro = eElement.getElementsByTagName(columnaFiltro).item(0).getTextContent();

                                // The comparison uses equals, so a valorFiltro with extra spaces
                                // or different case matches no rows.
                                if(campoFiltro.equals(valorFiltro)){
                                    datos.add(eElement.getElementsByTagName(columnaDatos).item(0).getTextContent());
                                }
                            }
                        }
                }

            }
        }catch(Exception e){
            Escribir.EscribirLogNew("getValuesFromXMLFilter", "catch", "", e.getMessage());
        }

        HashSet<String> hashSet = new HashSet<String>();
        hashSet.addAll(datos);
        datos.clear();
        datos.addAll(hashSet);
        return datos.toArray(new String[0]);
    }
}
