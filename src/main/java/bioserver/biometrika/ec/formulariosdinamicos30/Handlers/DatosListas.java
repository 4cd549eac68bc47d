/*
 * Mutable holder for one string of list data, null until setDatos.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Handlers;

public class DatosListas {
    String datos;

    public String getDatos() {
        return datos;
    }

    public void setDatos(String datos) {
        this.datos = datos;
    }
}
