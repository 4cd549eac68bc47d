/*
 * A plain mutable holder for six filter values, four strings and two ints, each with a getter and
 * setter and no validation or constructor logic. Strings start as null and ints as 0 until they
 * are set.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields;

public class ValoresFiltro {
    String idTransaccionPadre;
    String idCampo;
    String datoFiltro;
    String campoDatoFiltro;
    /**
     * The two int positions default to 0, which a reader cannot tell apart from an explicit 0 set
     * through the setters.
     */
    int posDatoFiltro;
    int posCampoPadreFiltro;

    public String getIdCampo() {
        return idCampo;
    }

    public void setIdCampo(String idCampo) {
        this.idCampo = idCampo;
    }

    public String getDatoFiltro() {
        return datoFiltro;
    }

    public void setDatoFiltro(String datoFiltro) {
        this.datoFiltro = datoFiltro;
    }

    public String getIdTransaccionPadre() {
        return idTransaccionPadre;
    }

    public void setIdTransaccionPadre(String idTransaccionPadre) {
        this.idTransaccionPadre = idTransaccionPadre;
    }

    public String getCampoDatoFiltro() {
        return campoDatoFiltro;
    }

    public void setCampoDatoFiltro(String campoDatoFiltro) {
        this.campoDatoFiltro = campoDatoFiltro;
    }

    public int getPosDatoFiltro() {
        return posDatoFiltro;
    }

    public void setPosDatoFiltro(int posDatoFiltro) {
        this.posDatoFiltro = posDatoFiltro;
    }

    public int getPosCampoPadreFiltro() {
        return posCampoPadreFiltro;
    }

    public void setPosCampoPadreFiltro(int posCampoPadreFiltro) {
        this.posCampoPadreFiltro = posCampoPadreFiltro;
    }

    /**
     * Prints every field with the string values in quotes, so a null field shows as 'null', in
     * quotes.
     */
    @Override
    public String toString() {
        return "ValoresFiltro{" +
                "idTransaccionPadre='" + idTransaccionPadre + '\'' +
                ", idCampo='" + idCampo + '\'' +
                ", datoFiltro='" + datoFiltro + '\'' +
                ", campoDatoFiltro='" + campoDatoFiltro + '\'' +
                ", posDatoFiltro=" + posDatoFiltro +
                ", posCampoPadreFiltro=" + posCampoPadreFiltro +
                '}';
    }
}
