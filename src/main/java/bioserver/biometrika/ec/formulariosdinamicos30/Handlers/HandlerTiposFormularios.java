/*
 * Reads a form-type catalogue with SAX and turns each TiposFormulario element into a
 * TiposFormularioXML record. startElement opens a new record at each TiposFormulario and empties
 * the text buffer at each known child tag. characters appends text to the buffer, and endElement
 * copies the buffer into the current record through the matching setter. Records are collected in
 * document order and fetched with getFormularioXMLs once parsing ends.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Handlers;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HandlerTiposFormularios extends DefaultHandler {

    /**
     * A record is added here as soon as its start tag is seen, before any of its fields are set.
     */
    private ArrayList<TiposFormularioXML> formularioXMLs = new ArrayList<>();
    /**
     * The record being filled; child tags that come before any TiposFormulario leave it null, so
     * their endElement throws NullPointerException.
     */
    private TiposFormularioXML formularioXML;

    /**
     * Gathers text across calls to characters, since a parser may split one text node into several
     * calls.
     */
    private StringBuilder buffer = new StringBuilder();

    /**
     * Returns the list itself, not a copy, so further parses through this same handler keep adding
     * to it.
     */
    public ArrayList<TiposFormularioXML> getFormularioXMLs() {
        return formularioXMLs;
    }
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        switch (qName){
            case "Formulario":
                break;
            case "TiposFormulario":
                // Attributes.getValue returns null when Id is absent, so such a record keeps a
                // null iD.
                formularioXML = new TiposFormularioXML();
                formularioXMLs.add(formularioXML);
                formularioXML.setiD(attributes.getValue("Id"));
                break;
            case "Nombre":
                // Clearing at each field's start drops the whitespace gathered between tags, so
                // only the field's own text is stored.
                buffer.delete(0,buffer.length());
                break;
            case "Version":
                buffer.delete(0,buffer.length());
                break;
            case "PresentarMensaje":
                buffer.delete(0,buffer.length());
                break;
            case "EsRecurrente":
                buffer.delete(0,buffer.length());
                break;
            case "IntegrarD2BOT":
                buffer.delete(0,buffer.length());
                break;
            case "UsarBotonSubmit":
                buffer.delete(0,buffer.length());
                break;
            case "AyudaUsuario":
                buffer.delete(0,buffer.length());
                break;
            case "EnviarMapa":
                buffer.delete(0,buffer.length());
                break;
            case "UsarWebView":
                buffer.delete(0,buffer.length());
                break;
            case "EnviarInformacion":
                buffer.delete(0,buffer.length());
                break;
            case "ListarFormulario":
                buffer.delete(0,buffer.length());
                break;
            case "AnadirTabla":
                buffer.delete(0,buffer.length());
                break;
            case "Ayuda_Descripcion":
                buffer.delete(0,buffer.length());
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        switch (qName){
            case "Formulario":
                break;
            case "TiposFormulario":
                break;
            // Tags not listed fall through both switches with no effect. A field whose tag never
            // appears stays null, and a repeated tag keeps the last text. For
            // <Nombre>Visita</Nombre> the buffer holds Visita here, and nombre becomes Visita.
            case "Nombre":
                formularioXML.setNombre(buffer.toString());
                break;
            case "Version":
                formularioXML.setVersion(buffer.toString());
                break;
            case "PresentarMensaje":
                formularioXML.setPresentarMensaje(buffer.toString());
                break;
            // Tag and field names differ from here on: EsRecurrente fills formularioRecurrente,
            // IntegrarD2BOT fills d2bot and UsarWebView fills d2Web.
            case "EsRecurrente":
                formularioXML.setFormularioRecurrente(buffer.toString());
                break;
            case "IntegrarD2BOT":
                formularioXML.setD2bot(buffer.toString());
                break;
            case "UsarBotonSubmit":
                formularioXML.setUsarBoton(buffer.toString());
                break;
            case "AyudaUsuario":
                formularioXML.setAyudaUsuario(buffer.toString());
                break;
            case "EnviarMapa":
                formularioXML.setEnviarMapa(buffer.toString());
                break;
            case "UsarWebView":
                formularioXML.setD2Web(buffer.toString());
                break;
            case "ListarFormulario":
                formularioXML.setListarFormularios(buffer.toString());
                break;
            case "AnadirTabla":
                formularioXML.setAñadirTabla(buffer.toString());
                break;
            case "EnviarInformacion":
                formularioXML.setEnviarInformacion(buffer.toString());
                break;
            case "Ayuda_Descripcion":
                formularioXML.setAyudaDescripcion(buffer.toString());
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        buffer.append(ch,start,length);
    }
}
