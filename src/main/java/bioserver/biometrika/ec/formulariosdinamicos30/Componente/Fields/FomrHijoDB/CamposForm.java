/*
 * Plain holder for one form row, with string fields idemp, idrow, idtransaccion and información
 * and a getter and setter for each; setters store the value as given, null included, and nothing
 * is checked.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.FomrHijoDB;

public class CamposForm {
    private String idemp;
    /**
     * Kept as a String even though the tablahijo column idrow is declared INTEGER.
     */
    private String idrow;
    private String idtransaccion;
    private String información;

    public String getIdemp() {
        return idemp;
    }

    public void setIdemp(String idemp) {
        this.idemp = idemp;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getInformación() {
        return información;
    }

    public void setInformación(String información) {
        this.información = información;
    }

    public String getIdrow() {
        return idrow;
    }

    public void setIdrow(String idrow) {
        this.idrow = idrow;
    }
}
