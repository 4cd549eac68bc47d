/*
 * Builds an XML catalogue of form types and writes it to the same external-storage folder as the
 * component files. The constructor creates an empty DOM document, generarDocument adds one
 * TiposFormulario element per entry of fourteen parallel lists, and generarXML serializes the
 * result. These calls must come in that order, and generarDocument only once per instance. The
 * child element names match the ones HandlerTiposFormularios reads, so a written file can be
 * parsed back into TiposFormularioXML records.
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

public class GeneradorTiposFormularios {


    /**
     * Shared by both methods; left null when parser configuration fails in the constructor.
     */
    private Document documento;

    /**
     * A ParserConfigurationException is printed and logged, not rethrown.
     */
    public GeneradorTiposFormularios(){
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
     * Reads every list at the index taken from idF, so each list must be at least as long as idF:
     * shorter lists throw IndexOutOfBoundsException and the tails of longer ones are ignored.
     * Parameter order is not element order; formRecurrente, ninth in the list, fills the eighth
     * child, EsRecurrente. For idF ["3"], nombreF ["Visita"] and versionF ["2"], the output is a
     * TiposFormulario with Id="3" holding Nombre Visita and Version 2, followed by the other
     * eleven children.
     */
    public void generarDocument(ArrayList<String> idF, ArrayList<String> nombreF, ArrayList<String> versionF, ArrayList<String> presentarM,
                                ArrayList<String> integrarBot, ArrayList<String> usarBoton, ArrayList<String> ayudausuario, ArrayList<String> enviarMapa,
                                ArrayList<String> formRecurrente,  ArrayList<String> integrarWeb,  ArrayList<String> listarFormularios, ArrayList<String> añadirTabla,
                                ArrayList<String> enviarInformacion, ArrayList<String> ayudaDescripcionA ){
        int i = 0;
        Element nombreFormulario, versionFormulario, presentarMFormulario, integrarBotFormulario, usarBotonFormulario, ayudaUsuarioFormulario, enviarMapaFormulario,
                formRecurrentFormulario, integrarWebFormulario, listarFormulario, añadirTablaFormulario, enviarInformacionFormulario, ayudaDescripcion ;
        Element childRoot;
        Element root = documento.createElement("Formualario");
        // A document holds only one root element, so a second call throws a DOMException on this
        // append.
        documento.appendChild(root);

        while (i <idF.size()){
            childRoot = documento.createElement("TiposFormulario");
            root.appendChild(childRoot);
            // The attribute is spelled Id with a capital I, which is the name
            // HandlerTiposFormularios looks up.
            childRoot.setAttribute("Id",idF.get(i));

            nombreFormulario = documento.createElement("Nombre");
            childRoot.appendChild(nombreFormulario);
            nombreFormulario.appendChild(documento.createTextNode(nombreF.get(i)));

            versionFormulario = documento.createElement("Version");
            childRoot.appendChild(versionFormulario);
            versionFormulario.appendChild(documento.createTextNode(versionF.get(i)));

            presentarMFormulario = documento.createElement("PresentarMensaje");
            childRoot.appendChild(presentarMFormulario);
            presentarMFormulario.appendChild(documento.createTextNode(presentarM.get(i)));

            // integrarBot goes under IntegrarD2BOT, and further down integrarWeb goes under
            // UsarWebView and formRecurrente under EsRecurrente; the handler maps these tags back
            // to d2bot, d2Web and formularioRecurrente.
            integrarBotFormulario= documento.createElement("IntegrarD2BOT");
            childRoot.appendChild(integrarBotFormulario);
            integrarBotFormulario.appendChild(documento.createTextNode(integrarBot.get(i)));

            usarBotonFormulario = documento.createElement("UsarBotonSubmit");
            childRoot.appendChild(usarBotonFormulario);
            usarBotonFormulario.appendChild(documento.createTextNode(usarBoton.get(i)));

            ayudaUsuarioFormulario = documento.createElement("AyudaUsuario");
            childRoot.appendChild(ayudaUsuarioFormulario);
            ayudaUsuarioFormulario.appendChild(documento.createTextNode(ayudausuario.get(i)));

            enviarMapaFormulario = documento.createElement("EnviarMapa");
            childRoot.appendChild(enviarMapaFormulario);
            enviarMapaFormulario.appendChild(documento.createTextNode(enviarMapa.get(i)));

            formRecurrentFormulario = documento.createElement("EsRecurrente");
            childRoot.appendChild(formRecurrentFormulario);
            formRecurrentFormulario.appendChild(documento.createTextNode(formRecurrente.get(i)));

            integrarWebFormulario = documento.createElement("UsarWebView");
            childRoot.appendChild(integrarWebFormulario);
            integrarWebFormulario.appendChild(documento.createTextNode(integrarWeb.get(i)));

            listarFormulario = documento.createElement("ListarFormulario");
            childRoot.appendChild(listarFormulario);
            listarFormulario.appendChild(documento.createTextNode(listarFormularios.get(i)));

            // The tag is written AnadirTabla, without the ñ that the Java names use.
            añadirTablaFormulario = documento.createElement("AnadirTabla");
            childRoot.appendChild(añadirTablaFormulario);
            añadirTablaFormulario.appendChild(documento.createTextNode(añadirTabla.get(i)));

            enviarInformacionFormulario = documento.createElement("EnviarInformacion");
            childRoot.appendChild(enviarInformacionFormulario);
            enviarInformacionFormulario.appendChild(documento.createTextNode(enviarInformacion.get(i)));

            ayudaDescripcion = documento.createElement("Ayuda_Descripcion");
            childRoot.appendChild(ayudaDescripcion);
            ayudaDescripcion.appendChild(documento.createTextNode(ayudaDescripcionA.get(i)));

            i++;
        }
    }

    /**
     * Serializes the same way as the component generator: an identity Transformer writing to the
     * external storage root plus /BIOMETRIKA/D2MOVILFORMS/FORMULARIOS/ plus nombre plus .xml.
     * GeneradorDOM writes to the same folder, so an equal nombre replaces that class's file.
     * Errors are logged and swallowed.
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
            // Overwrites any existing file, and throws IOException if the folder is missing,
            // because FileWriter creates no directories.
            FileWriter fw = new FileWriter(file);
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
