/*
 * Turns SAX events for form-type definitions into a list of TiposFormularioXMLComp objects. A
 * TiposFormulario start creates a new object, adds it to the list and stores its Id attribute, and
 * each of twelve known child tags sets one field from its text. Like ComponentesHandlerComp, it
 * keeps one text buffer that characters appends to; a child's start empties it and its end copies
 * it into the current object. Callers read the list through getFormularioXMLs once parsing ends.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HandlerTiposFormulariosComp extends DefaultHandler {

    /**
     * Null until the first TiposFormulario start, so the child tags are expected inside one.
     */
    private TiposFormularioXMLComp formularioXML;
    /**
     * Kept in document order; the getter returns this same list.
     */
    private ArrayList<TiposFormularioXMLComp> formularioXMLs = new ArrayList<TiposFormularioXMLComp>();
    private StringBuilder buffer = new StringBuilder();

    public HandlerTiposFormulariosComp() {
        super();
    }

    public ArrayList<TiposFormularioXMLComp> getFormularioXMLs() {
        return formularioXMLs;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        super.startElement(uri, localName, qName, attributes);

        switch (qName) {

            case "TiposFormulario":

                formularioXML = new TiposFormularioXMLComp();
                formularioXMLs.add(formularioXML);
                // The attribute is Id with a capital I, unlike the lowercase id read by
                // ComponentesHandlerComp; getValue returns null if it is missing.
                formularioXML.setiD(attributes.getValue("Id"));
                break;
            case "Nombre":

                // For example, with <Version>3</Version> this start empties the buffer, characters
                // appends 3, and the end tag stores 3 as version.
                buffer.delete(0, buffer.length());
                break;
            case "Version":

                buffer.delete(0, buffer.length());
                break;
            case "PresentarMensaje":

                buffer.delete(0, buffer.length());
                break;
            case "EsRecurrente":

                buffer.delete(0, buffer.length());
                break;
            case "IntegrarD2BOT":

                buffer.delete(0, buffer.length());
                break;
            case "UsarBotonSubmit":

                buffer.delete(0, buffer.length());
                break;
            case "AyudaUsuario":

                buffer.delete(0, buffer.length());
                break;
            case "EnviarMapa":

                buffer.delete(0, buffer.length());
                break;
            case "UsarWebView":

                buffer.delete(0, buffer.length());
                break;
            case "EnviarInformacion":
                buffer.delete(0, buffer.length());
                break;
            case "ListarFormulario":
                buffer.delete(0, buffer.length());
                break;
            case "AnadirTabla":
                buffer.delete(0, buffer.length());
                break;
            // The root and any unlisted tag change neither the buffer nor the current object.
            case "Formulario":
                break;
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        super.endElement(uri, localName, qName);

        switch (qName) {

            case "Nombre":

                formularioXML.setNombre(buffer.toString());
                break;
            case "Version":

                formularioXML.setVersion(buffer.toString());
                break;
            case "PresentarMensaje":

                formularioXML.setPresentarMensaje(buffer.toString());
                break;
            case "EsRecurrente":

                // Tag names and field names differ here: EsRecurrente fills formularioRecurrente,
                // IntegrarD2BOT fills d2bot, UsarBotonSubmit fills usarBoton, and UsarWebView
                // fills d2Web.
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
                // The tag AnadirTabla is spelled without a tilde, but the setter stores into the
                // field named añadirTabla.
                formularioXML.setAñadirTabla(buffer.toString());
                break;
            case "EnviarInformacion":
                formularioXML.setEnviarInformacion(buffer.toString());
                break;
            // Nothing to finish, because the object joined the list when the element started.
            case "TiposFormulario":
                break;
            case "Formulario":
                break;
        }

    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {

        super.characters(ch, start, length);

        // Appending handles text that the parser delivers in several chunks.
        buffer.append(ch, start, length);

    }
}
