/*
 * Builds an XML document of form components in memory and writes it to a file on external storage.
 * The constructor creates the empty DOM Document, generarDocument fills it with one Componentes
 * element per entry of its parallel lists, and generarXML serializes it to disk. These three steps
 * must run in that order on the same instance. Each component gets the same thirteen tags that
 * ComponentesHandlerComp reads back into FormularioXMLComp objects. Failures are logged and
 * printed rather than thrown, so callers get no error signal.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente;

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
import org.w3c.dom.Text;

public class GeneradorDOMComp {

    /**
     * Shared by all three steps; it stays null if the constructor's parser setup fails.
     */
    private Document documento;

    /**
     * All fourteen lists are read at the same index, so each needs at least as many entries as idF
     * or get throws IndexOutOfBoundsException; for example, an idF of size 2 reads indices 0 and 1
     * from every list. nombreF feeds the value tag, inputF the input tag, and the remaining lists
     * map to the child tags in parameter order.
     */
    public void generarDocument(ArrayList<String> idF, ArrayList<String> nombreF,ArrayList<String> inputF, ArrayList<String> inputType,
                                ArrayList<String> valueList, ArrayList<String> campoMulti, ArrayList<String> campoCapturaEnviar,
                                ArrayList<String> campoObligatorio, ArrayList<String> campoValidador, ArrayList<String> formHijo, ArrayList<String> entregaDato,
                                ArrayList<String> recibeDato, ArrayList<String> ayudaDescr,ArrayList<String> PuntodeReferencia) {

        //Nodo raiz
        Element raiz = documento.createElement("Formualario");
        // A DOM Document may hold only one element child, so a second call on the same instance
        // fails here with a DOMException.
        documento.appendChild(raiz);
        //creacion de elementos nodos, uno por cada id

        for (int i = 0; i < idF.size(); i++) {
            Element componente = documento.createElement("Componentes");
            raiz.appendChild(componente);
            // ComponentesHandlerComp reads this back with getValue("id"), so the attribute name
            // must stay lowercase.
            componente.setAttribute("id",idF.get(i));//Atributo ID

            Element value = documento.createElement("value");
            componente.appendChild(value);
            //Para colocar el TextNode se establece padre-hijo value es el padre del hijo TextNode
            Text text = documento.createTextNode(nombreF.get(i));
            value.appendChild(text);

            // Each child follows the same three steps: create it, attach it to the component, then
            // attach its text; the order here is the order in which the children appear in the
            // output.
            Element input = documento.createElement("input");
            componente.appendChild(input);
            Text texto = documento.createTextNode(inputF.get(i));
            input.appendChild(texto);

            Element inputType1 = documento.createElement("inputType");
            componente.appendChild(inputType1);
            Text inpuTyText = documento.createTextNode(inputType.get(i));
            inputType1.appendChild(inpuTyText);

            Element valoresLista = documento.createElement("valuesList");
            componente.appendChild(valoresLista);
            Text texValueList = documento.createTextNode(valueList.get(i));
            valoresLista.appendChild(texValueList);

            Element multi = documento.createElement("Multiline");
            componente.appendChild(multi);
            Text texMulti= documento.createTextNode(campoMulti.get(i));
            multi.appendChild(texMulti);

            Element captura = documento.createElement("CapturaEnviar");
            componente.appendChild(captura);
            Text capurEnviar= documento.createTextNode(campoCapturaEnviar.get(i));
            captura.appendChild(capurEnviar);

            Element obliga = documento.createElement("Obligatorio");
            componente.appendChild(obliga);
            Text obligaTexto= documento.createTextNode(campoObligatorio.get(i));
            obliga.appendChild(obligaTexto);

            Element valida = documento.createElement("Validador");
            componente.appendChild(valida);
            Text validaTExto= documento.createTextNode(campoValidador.get(i));
            valida.appendChild(validaTExto);

            Element formh= documento.createElement("FormHijo");
            componente.appendChild(formh);
            Text formhtexto= documento.createTextNode(formHijo.get(i));
            formh.appendChild(formhtexto);

            Element entre = documento.createElement("Entrega");
            componente.appendChild(entre);
            Text entreText= documento.createTextNode(entregaDato.get(i));
            entre.appendChild(entreText);

            Element recibe = documento.createElement("Recibe");
            componente.appendChild(recibe);
            Text recibeText= documento.createTextNode(recibeDato.get(i));
            recibe.appendChild(recibeText);

            Element ayud = documento.createElement("Ayuda_Descripcion");
            componente.appendChild(ayud);
            Text ayudText= documento.createTextNode(ayudaDescr.get(i));
            ayud.appendChild(ayudText);

            Element referen = documento.createElement("PuntoDeReferencia");
            componente.appendChild(referen);
            Text refereText= documento.createTextNode(PuntodeReferencia.get(i));
            referen.appendChild(refereText);

        }
    }

    public void generarXML(String nombre) {

        // The default Transformer copies the tree as it is; no output properties such as
        // indentation are set.
        TransformerFactory factoria = TransformerFactory.newInstance();
        try {
            //Crea un objeto Transformer con el que generara el fichero XML
            Transformer transformer = factoria.newTransformer();
            //Vincula el objeto Document a un objeto Source que sera el que utilice TransFormer
            Source source = new DOMSource(documento);
            //Le decimos donde va a ser el objeto que tiene que generar
            File dirArchivos = Environment.getExternalStorageDirectory();
            String nuevo = dirArchivos.getAbsolutePath();
            // For example, nombre encuesta gives <external
            // storage>/BIOMETRIKA/D2MOVILFORMS/FORMULARIOS/encuesta.xml; the folders are not
            // created here, so they must already exist or FileWriter throws an IOException.
            String pathR = nuevo + "/BIOMETRIKA/D2MOVILFORMS/FORMULARIOS/" + nombre + ".xml";
            File ruta = new File(pathR);//Archivo
            // Opening the FileWriter replaces any existing file with the same name.
            FileWriter fw = new FileWriter(ruta);
            // Closing the PrintWriter also closes the FileWriter under it, which flushes the XML
            // to disk.
            try (PrintWriter pw = new PrintWriter(fw)) {
                Result result = new StreamResult(pw);//stream result: es un envolvedor de stream

                //Realizar la transformacion para generar el Xml
                transformer.transform(source,result);
            }
            // Reached only when transform finished without an exception.
            Log.i("XML", "xml creado correctamente");

        } catch (TransformerConfigurationException e) {
            // Each failure path logs the message, prints the stack trace and then returns
            // normally.
            Log.i("XML", "xml1 creado incorrectamente"+e.getMessage());
            e.printStackTrace();
        } catch (TransformerException te) {
            te.printStackTrace();
            Log.i("XML", "xml2creado incorrectamente"+te.getMessage());
        } catch (IOException ioe) {
            ioe.printStackTrace();
            Log.i("XML", "xml3 creado incorrectamente"+ioe.getMessage());
        }

    }

    /**
     * Creates the empty Document that generarDocument fills; on ParserConfigurationException the
     * error is only logged and documento stays null.
     */
    public GeneradorDOMComp() {

        try {
            DocumentBuilderFactory factoria = DocumentBuilderFactory.newInstance();
            //Crea un parser que genera objetos document
            DocumentBuilder builder = factoria.newDocumentBuilder();
            documento = builder.newDocument();
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
            Log.i("XML", "xmlGDOM creado incorrectamente"+pce.getMessage());
        }
    }
}
