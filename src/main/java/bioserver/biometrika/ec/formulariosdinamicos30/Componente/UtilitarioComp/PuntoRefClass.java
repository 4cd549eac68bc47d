/*
 * Mutable bean that stores a reference point's code, position and distance as strings, with a
 * validity flag that is also held as text. All values pass through plain getters and setters, and
 * toString shows all four fields.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.UtilitarioComp;

public class PuntoRefClass {
    private String cod;
    private String posicion;    //indice dela lista
    private String distancia;
    /**
     * Starts as the text "true", and the setter accepts any string, so callers compare text rather
     * than a boolean.
     */
    private String isvalid="true";   //si aun es valido

    public PuntoRefClass(){

    }

    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public String getPosicion() {
        return posicion;
    }

    @Override
    public String toString() {
        // Unset fields appear as null inside the quotes, for example cod='null'.
        return "PuntoRefClass{" +
                "cod='" + cod + '\'' +
                ", posicion='" + posicion + '\'' +
                ", distancia='" + distancia + '\'' +
                ", isvalid='" + isvalid + '\'' +
                '}';
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }
}
