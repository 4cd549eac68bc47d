/*
 * Builds a list of FormularioXMLComp objects from SAX parse events. Each Componentes start creates
 * a new object, adds it to the list and stores its id attribute. Each of the thirteen known child
 * tags then fills one field of that current object with its text. Text is gathered in one shared
 * buffer that characters keeps appending to; a known child's start empties it and its end copies
 * it out, so at that point the buffer holds only that tag's text. Callers read the result through
 * getFormularioXMLs after the parser has finished.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ComponentesHandlerComp
        extends DefaultHandler {

    /**
     * Object currently being filled; it is null until the first Componentes start, so the child
     * tags are expected only inside a Componentes element.
     */
    private FormularioXMLComp formularioXML;
    /**
     * Kept in document order; the getter returns this same list rather than a copy.
     */
    private ArrayList<FormularioXMLComp> formularioXMLs = new ArrayList<FormularioXMLComp>();

    /**
     * Clearing it at each child start drops the whitespace and text that came between tags.
     */
    private StringBuilder buffer = new StringBuilder();

    public ComponentesHandlerComp() {
        super();
    }

    public ArrayList<FormularioXMLComp> getFormularioXMLs() {
        return formularioXMLs;
    }

    @Override
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        // Cada "Componentes" abre un nuevo componente; las etiquetas hijas vacian el buffer de texto
        switch (qName) {
            case "Componentes":
                formularioXML = new FormularioXMLComp();
                formularioXMLs.add(formularioXML);
                // getValue returns null when the attribute is absent, and that null replaces the
                // empty-string default; the name is matched case-sensitively, so an attribute
                // spelled Id would not be found.
                formularioXML.setiD(attributes.getValue("id"));
                break;
            case "value":
                // For example, with <value>Casa</value> this start empties the buffer, characters
                // appends Casa, and the end tag stores Casa as valor.
                buffer.delete(0, buffer.length());
                break;
            case "input":
                buffer.delete(0, buffer.length());
                break;
            case "inputType":
                buffer.delete(0, buffer.length());
                break;
            case "valuesList":
                buffer.delete(0, buffer.length());
                break;
            case "Multiline":
                buffer.delete(0, buffer.length());
                break;
            case "CapturaEnviar":
                buffer.delete(0, buffer.length());
                break;
            case "Obligatorio":
                buffer.delete(0, buffer.length());
                break;
            case "Validador":
                buffer.delete(0, buffer.length());
                break;
            case "FormHijo":
                buffer.delete(0, buffer.length());
                break;
            case "Entrega":
                buffer.delete(0, buffer.length());
                break;
            case "Recibe":
                buffer.delete(0, buffer.length());
                break;

            case "Ayuda_Descripcion":
                buffer.delete(0, buffer.length());
                break;
            case "PuntoDeReferencia":
                buffer.delete(0, buffer.length());
                break;
            // The root and any unlisted tag leave both the buffer and the current object
            // untouched.
            case "Formulario":
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);

        switch (qName) {
            case "value":
                // The text is not trimmed, so any whitespace inside the tag is kept in the stored
                // value.
                formularioXML.setValor(buffer.toString());
                break;
            case "input":
                formularioXML.setInput(buffer.toString());
                break;
            case "inputType":
                formularioXML.setInputType(buffer.toString());
                break;
            case "valuesList":
                formularioXML.setValoresLista(buffer.toString());
                break;
            case "Multiline":
                formularioXML.setMultiLine(buffer.toString());
                break;
            case "CapturaEnviar":
                formularioXML.setCapturaEnviar(buffer.toString());
                break;
            case "Obligatorio":
                formularioXML.setObligatorio(buffer.toString());
                break;
            case "Validador":
                formularioXML.setValidador(buffer.toString());
                break;
            case "FormHijo":
                formularioXML.setFormHijo(buffer.toString());
                break;
            case "Entrega":
                formularioXML.setEntregaDato(buffer.toString());
                break;
            case "Recibe":
                formularioXML.setRecibirDato(buffer.toString());
                break;

            case "Ayuda_Descripcion":
                formularioXML.setAyudaDescripcion(buffer.toString());
                break;
            case "PuntoDeReferencia":
                formularioXML.setPuntoReferencia(buffer.toString());
                break;
            // Nothing to finish here, because the object was already added to the list when the
            // element started.
            case "Componentes":
                break;
            case "Formulario":
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // A parser may split one text node over several calls, so the chunks are appended rather
        // than assigned.
        buffer.append(ch, start, length);
    }
}
