/*
 * Mutable holder for one form field's description: its id, value, input kind, list values, input
 * type, multi-line flag, capture-and-send setting, required flag and validator, all kept as
 * strings. The fields are public and also have getters and setters, so they can be set either way.
 * toString shows only iD, valor and input.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Handlers;

public class FormularioXML {
    /**
     * Public and unchecked, so any code can assign these directly without the setters.
     */
    public String iD;
    public String valor;
    public String input;
    public String valoresLista;
    public String inputType;
    public String multiLine;
    public String capturaEnviar;
    public String obligatorio;
    public String validador;

    public String getValidador() {
        return validador;
    }

    public void setValidador(String validador) {
        this.validador = validador;
    }

    public String getObligatorio() {
        return obligatorio;
    }

    public void setObligatorio(String obligatorio) {
        this.obligatorio = obligatorio;
    }

    public String getCapturaEnviar(){
        return capturaEnviar;
    }

    public void setCapturaEnviar(String capturaEnviar){
        this.capturaEnviar = capturaEnviar;
    }

    public String getMultiLine(){
        return multiLine;
    }

    public void setMultiLine(String multiLine){
        this.multiLine = multiLine;
    }

    public String getValoresLista(){
        return valoresLista;
    }

    public void setValoresLista(String valoresLista){
        this.valoresLista = valoresLista;
    }

    public String getInputType(){
        return inputType;
    }

    public void setInputType(String inputType){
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

    /**
     * Leaves every field null until it is set.
     */
    public FormularioXML() {
    }

    @Override
    public String toString() {
        // The output leaves out valoresLista, inputType, multiLine, capturaEnviar, obligatorio and
        // validador.
        return "FormularioXML{" +
                "iD='" + iD + '\'' +
                ", valor='" + valor + '\'' +
                ", input='" + input + '\'' +
                '}';
    }
}
