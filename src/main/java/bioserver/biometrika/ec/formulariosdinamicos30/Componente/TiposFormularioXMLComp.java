/*
 * Holds the Id and twelve text settings of one form type, filled by HandlerTiposFormulariosComp
 * through its setters. The fields have no initial value, so a tag absent from the XML leaves its
 * field null. This differs from FormularioXMLComp, where fields start as empty strings.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente;

public class TiposFormularioXMLComp {

    /**
     * All fields are public, so they can be read or changed without the accessors.
     */
    public String iD;
    public String nombre;
    public String version;
    public String presentarMensaje;
    public String d2bot;
    public String usarBoton;
    public String ayudaUsuario;
    public String enviarMapa;
    public String d2Web;
    public String formularioRecurrente;




    public String listarFormularios;
    /**
     * The identifier uses ñ, which Java allows; the XML tag that fills it is AnadirTabla.
     */
    public String añadirTabla;
    public String enviarInformacion;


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



    /**
     * Filled from the UsarWebView tag.
     */
    public String getD2Web() {
        return d2Web;
    }

    public void setD2Web(String d2Web) {
        this.d2Web = d2Web;
    }





    /**
     * Filled from the EsRecurrente tag.
     */
    public String getFormularioRecurrente() {
        return formularioRecurrente;
    }

    public void setFormularioRecurrente(String formularioRecurrente) {
        this.formularioRecurrente = formularioRecurrente;
    }


    /**
     * Filled from the IntegrarD2BOT tag.
     */
    public String getD2bot() {
        return d2bot;
    }

    public void setD2bot(String d2bot) {
        this.d2bot = d2bot;
    }

    /**
     * Filled from the UsarBotonSubmit tag.
     */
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

    @Override
    public String toString() {
        // Prints only iD, nombre and version and leaves out the other ten fields; a null field
        // shows as null.
        return "TiposFormularioXML{" +
                "iD='" + iD + '\'' +
                ", nombre='" + nombre + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

}
