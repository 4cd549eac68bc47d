/*
 * Builds an in-memory XML description of a form's components and writes it to a file on external
 * storage. The constructor creates an empty DOM document in the documento field. generarDocument
 * fills it from twelve parallel lists, with one Componentes element per index, and generarXML
 * serializes whatever the document holds. That field is the only shared state, so generarDocument
 * must run before generarXML, and only once per instance.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Handlers;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GeneradorDOM {

    /**
     * Used by both methods for the life of the instance; it stays null if parser setup fails in
     * the constructor.
     */
    private Document documento;

    /**
     * A ParserConfigurationException is printed and logged but not rethrown, so the object is
     * still built, with documento left null.
     */
    public GeneradorDOM(){
        DocumentBuilderFactory factoria = null;
        try {
            factoria = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factoria.newDocumentBuilder();
            documento = builder.newDocument();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            Log.i("XML","xmlGDOM creado incorrectamente"+e.getMessage());
        }
    }

    /**
     * Walks idF by index and reads the same index from every other list, so each list must hold at
     * least idF.size() entries or get throws IndexOutOfBoundsException; extra entries are ignored
     * and an empty idF leaves only the root. For idF ["7"], nombreF ["Nombre"] and inputF
     * ["texto"], the output has one Componentes element with id="7", a value child reading Nombre
     * and an input child reading texto, then nine more children in the order below.
     */
    public void generarDocument(ArrayList<String> idF, ArrayList<String> nombreF, ArrayList<String> inputF, ArrayList<String> inputType,
                                ArrayList<String> valueList, ArrayList<String> campoMulti, ArrayList<String> campoCapturaEnviar, ArrayList<String> campoObligatorio,
                                ArrayList<String> campoValidador, ArrayList<String> formHijo, ArrayList<String> entregaDato, ArrayList<String> recibeDato ){
        int i = 0;
        Element nombreFormulario, inputFormulario, inputTypeFormulario, valueListFormulario ;
        Element childRoot,MultiFormulario,CapturaR,RObligatoria,RValidador,SCHijo,entrega,recibe;
        Element root = documento.createElement("Formualario");
        // A DOM Document accepts only one root element, so a second call on the same instance
        // throws a DOMException at this append.
        documento.appendChild(root);

        while (i <idF.size()){
            childRoot = documento.createElement("Componentes");
            root.appendChild(childRoot);
            childRoot.setAttribute("id",idF.get(i));

            // "value" carries nombreF's entry and "input" carries inputF's.
            nombreFormulario = documento.createElement("value");
            childRoot.appendChild(nombreFormulario);
            nombreFormulario.appendChild(documento.createTextNode(nombreF.get(i)));

            inputFormulario = documento.createElement("input");
            childRoot.appendChild(inputFormulario);
            inputFormulario.appendChild(documento.createTextNode(inputF.get(i)));

            inputTypeFormulario = documento.createElement("inputType");
            childRoot.appendChild(inputTypeFormulario);
            inputTypeFormulario.appendChild(documento.createTextNode(inputType.get(i)));

            valueListFormulario = documento.createElement("valuesList");
            childRoot.appendChild(valueListFormulario);
            valueListFormulario.appendChild(documento.createTextNode(valueList.get(i)));

            MultiFormulario = documento.createElement("Multiline");
            childRoot.appendChild(MultiFormulario);
            MultiFormulario.appendChild(documento.createTextNode(campoMulti.get(i)));

            CapturaR = documento.createElement("CapturaEnviar");
            childRoot.appendChild(CapturaR);
            CapturaR.appendChild(documento.createTextNode(campoCapturaEnviar.get(i)));

            RObligatoria = documento.createElement("Obligatorio");
            childRoot.appendChild(RObligatoria);
            RObligatoria.appendChild(documento.createTextNode(campoObligatorio.get(i)));

            RValidador = documento.createElement("Validador");
            childRoot.appendChild(RValidador);
            RValidador.appendChild(documento.createTextNode(campoValidador.get(i)));

            SCHijo = documento.createElement("FormHijo");
            childRoot.appendChild(SCHijo);
            SCHijo.appendChild(documento.createTextNode(formHijo.get(i)));

            entrega = documento.createElement("Entrega");
            childRoot.appendChild(entrega);
            entrega.appendChild(documento.createTextNode(entregaDato.get(i)));

            recibe = documento.createElement("Recibe");
            childRoot.appendChild(recibe);
            recibe.appendChild(documento.createTextNode(recibeDato.get(i)));

            i++;
        }
    }

    /**
     * Serializes the document with an identity Transformer and no indentation settings. For nombre
     * "alta" the file path ends in /BIOMETRIKA/D2MOVILFORMS/FORMULARIOS/alta.xml under the
     * external storage root. Failures are logged and swallowed, so the caller gets no signal when
     * the file is not written.
     */
    public void generarXML(String nombre){
        TransformerFactory factoria = TransformerFactory.newInstance();
        try {
            Transformer transformer = factoria.newTransformer();
            Source source = new DOMSource(documento);
            String pathBase = Environment.getExternalStorageDirectory().getAbsolutePath();
            String pathXML = "/BIOMETRIKA/D2MOVILFORMS/FORMULARIOS/";
            String filePathString = pathBase + pathXML + nombre+".xml";
            File file = new File(filePathString);
            // FileWriter replaces any existing file of that name and throws IOException if the
            // folder is missing, since it creates no directories.
            FileWriter fw = new FileWriter(file);
            // Closing the PrintWriter also closes the FileWriter it wraps, which flushes the XML
            // before the success log line.
            try (PrintWriter pw = new PrintWriter(fw)) {
                Result result = new StreamResult(pw);
                transformer.transform(source,result);
            }
            Log.i("XML", "xml creado correctamente");
        } catch (TransformerConfigurationException e) {
            Log.i("XML", "xml1 creado incorrectamente" + e.getMessage());
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
            Log.i("XML", "xml2creado incorrectamente" + e.getMessage());
        }catch (IOException e){
            e.printStackTrace();
            Log.i("XML","xml3 creado incorrectamente"+e.getMessage());
        }
    }
}
