/*
 * Holds five string values of a reply, each null until its setter runs; nothing is computed or
 * checked.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Handlers;

public class Respuesta {
    private String TransaccionIdProcesada,auxiliar,respuesta,mensaje,idRegistro;

    public Respuesta() {
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public String getTransaccionIdProcesada() {
        return TransaccionIdProcesada;
    }

    /**
     * The field name differs from the parameter only by case, so the assignment reaches the field
     * without this.
     */
    public void setTransaccionIdProcesada(String transaccionIdProcesada) {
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

    public String getIdRegistro() {
        return idRegistro;
    }

    public void setIdRegistro(String idRegistro) {
        this.idRegistro = idRegistro;
    }
}
