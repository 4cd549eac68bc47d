/*
 * Plain record for one form type, filled field by field by HandlerTiposFormularios from the text
 * of each child tag. Every value stays a raw string, so flags and version numbers are not parsed,
 * and fields whose tag was absent stay null.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Handlers;

public class TiposFormularioXML {
    /**
     * Fields are public, so code may read or write them directly as well as through the accessors.
     */
    public String iD;
    public String nombre;
    public String version;
    public String presentarMensaje;
    /**
     * Set from the IntegrarD2BOT tag; d2Web below comes from UsarWebView, and formularioRecurrente
     * from EsRecurrente.
     */
    public String d2bot;
    public String usarBoton;
    public String ayudaUsuario;
    public String enviarMapa;
    public String formularioRecurrente;
    public String d2Web;
    public String listarFormularios;
    /**
     * Holds the text of the AnadirTabla tag.
     */
    public String añadirTabla;
    public String enviarInformacion;

    public String ayudaDescripcion;

    public String getAñadirTabla() {
        return añadirTabla;
    }

    public void setAñadirTabla(String añadirTabla) {
        this.añadirTabla = añadirTabla;
    }

    public String getEnviarInformacion() {
        return enviarInformacion;
    }

    public void setEnviarInformacion(String enviarInformacion) {
        this.enviarInformacion = enviarInformacion;
    }

    public String getListarFormularios() {
        return listarFormularios;
    }

    public void setListarFormularios(String listarFormularios) {
        this.listarFormularios = listarFormularios;
    }

    public String getD2Web() {
        return d2Web;
    }

    public void setD2Web(String d2Web) {
        this.d2Web = d2Web;
    }

    public String getFormularioRecurrente() {
        return formularioRecurrente;
    }

    public void setFormularioRecurrente(String formularioRecurrente) {
        this.formularioRecurrente = formularioRecurrente;
    }

    public String getD2bot() {
        return d2bot;
    }

    public void setD2bot(String d2bot) {
        this.d2bot = d2bot;
    }

    public String getUsarBoton() {
        return usarBoton;
    }

    public void setUsarBoton(String usarBoton) {
        this.usarBoton = usarBoton;
    }

    public String getAyudaUsuario() {
        return ayudaUsuario;
    }

    public void setAyudaUsuario(String ayudaUsuario) {
        this.ayudaUsuario = ayudaUsuario;
    }

    public String getEnviarMapa() {
        return enviarMapa;
    }

    public void setEnviarMapa(String enviarMapa) {
        this.enviarMapa = enviarMapa;
    }

    public String getPresentarMensaje() {
        return presentarMensaje;
    }

    public void setPresentarMensaje(String presentarMensaje) {
        this.presentarMensaje = presentarMensaje;
    }

    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Only iD, nombre and version appear, and a null field prints as the word null. For iD "3",
     * nombre "Visita" and version "2" the result is TiposFormularioXML{iD='3', nombre='Visita',
     * version='2'}.
     */
    @Override
    public String toString() {
        return "TiposFormularioXML{" +
                "iD='" + iD + '\'' +
                ", nombre='" + nombre + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    public String getAyudaDescripcion() {
        return ayudaDescripcion;
    }

    public void setAyudaDescripcion(String ayudaDescripcion) {
        this.ayudaDescripcion = ayudaDescripcion;
    }
}
