/*
 * Holds the id and thirteen text values of one form component, as read from a Componentes element.
 * ComponentesHandlerComp fills it through the setters, and other code reads it through the getters
 * or, for most fields, the public fields directly. Every field starts as an empty string, so a tag
 * missing from the XML reads as empty rather than null; the setters store whatever they are given,
 * including null.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente;

public class FormularioXMLComp {

    /**
     * Starts empty; the handler passes the raw attribute value to setiD, and that value can be
     * null.
     */
    public String iD = "";

    /**
     * Text of the value tag; GeneradorDOMComp writes this tag from its nombreF list.
     */
    public String valor = "";
    public String input = "";
    public String inputType = "";
    public String valoresLista = "";
    public String multiLine = "";

    public String capturaEnviar = "";
    public String obligatorio = "";
    public String validador = "";
    public String formHijo = "";
    public String entregaDato = "";
    public String recibirDato = "";
    /**
     * Unlike the fields above, these two are private, so outside code reaches them only through
     * their getters and setters.
     */
    private String ayudaDescripcion = "";
    private String puntoReferencia = "";


    public String getValidador() {
        return validador;
    }

    public void setValidador(String validador) {
        this.validador = validador;
    }

    public String getFormHijo() {
        return formHijo;
    }

    public void setFormHijo(String formHijo) {
        this.formHijo = formHijo;
    }

    public String getEntregaDato() {
        return entregaDato;
    }

    public void setEntregaDato(String entregaDato) {
        this.entregaDato = entregaDato;
    }

    public String getRecibirDato() {
        return recibirDato;
    }

    public void setRecibirDato(String recibirDato) {
        this.recibirDato = recibirDato;
    }

    public String getObligatorio() {
        return obligatorio;
    }

    public void setObligatorio(String obligatorio) {
        this.obligatorio = obligatorio;
    }

    public String getCapturaEnviar() {
        return capturaEnviar;
    }

    public void setCapturaEnviar(String capturaEnviar) {
        this.capturaEnviar = capturaEnviar;
    }

    public String getMultiLine() {
        return multiLine;
    }

    public void setMultiLine(String multiLine) {
        this.multiLine = multiLine;
    }

    public String getValoresLista() {
        return valoresLista;
    }

    public void setValoresLista(String valoresLista) {
        this.valoresLista = valoresLista;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order with each value quoted; a null value
        // prints as null.
        return "FormularioXML{" +
                "iD='" + iD + '\'' +
                ", valor='" + valor + '\'' +
                ", input='" + input + '\'' +
                ", inputType='" + inputType + '\'' +
                ", valoresLista='" + valoresLista + '\'' +
                ", multiLine='" + multiLine + '\'' +
                ", capturaEnviar='" + capturaEnviar + '\'' +
                ", obligatorio='" + obligatorio + '\'' +
                ", validador='" + validador + '\'' +
                ", formHijo='" + formHijo + '\'' +
                ", entregaDato='" + entregaDato + '\'' +
                ", recibirDato='" + recibirDato + '\'' +
                ", ayudaDescripcion='" + ayudaDescripcion + '\'' +
                ", puntoReferencia='" + puntoReferencia + '\'' +
                '}';
    }

    /**
     * Filled from the Ayuda_Descripcion tag.
     */
    public String getAyudaDescripcion() {
        return ayudaDescripcion;
    }

    public void setAyudaDescripcion(String ayudaDescripcion) {
        this.ayudaDescripcion = ayudaDescripcion;
    }

    /**
     * Filled from the PuntoDeReferencia tag.
     */
    public String getPuntoReferencia() {
        return puntoReferencia;
    }

    public void setPuntoReferencia(String puntoReferencia) {
        this.puntoReferencia = puntoReferencia;
    }
}
