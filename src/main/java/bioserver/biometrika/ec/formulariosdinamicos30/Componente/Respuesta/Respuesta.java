/*
 * Plain holder for a response with three string fields, TransaccionIdProcesada, auxiliar and
 * respuesta, each with a getter and a setter that stores the value unchanged.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Respuesta;

public class Respuesta {
    private String TransaccionIdProcesada;
    private String auxiliar;
    private String respuesta;

    public String getTransaccionIdProcesada() {
        return TransaccionIdProcesada;
    }

    public void setTransaccionIdProcesada(String transaccionIdProcesada) {
        // Assigns the capitalized field directly, since the parameter name differs from it in
        // case.
        TransaccionIdProcesada = transaccionIdProcesada;
    }

    public String getAuxiliar() {
        return auxiliar;
    }

    public void setAuxiliar(String auxiliar) {
        this.auxiliar = auxiliar;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }
}
