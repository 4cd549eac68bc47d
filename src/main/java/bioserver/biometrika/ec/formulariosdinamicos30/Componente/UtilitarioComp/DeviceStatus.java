/*
 * Collects device facts and permission results as strings and renders them as one '¡'-separated
 * report through toString. The device fields start null, the permission flags start as NO, and the
 * three error fields start empty and grow with every setter call. toString prints NOERROR for an
 * error field that holds nothing but '%' marks and whitespace.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.UtilitarioComp;

public class DeviceStatus {

    /**
     * No defaults, so any of these never set appears as null in the toString report.
     */
    String versionSO;
    String modelo;
    String fabricante;
    String modeloCpu;
    String ram;
    String rom;
    String parcheActualizacion;
    String root;


    /**
     * Stay NO unless a setter runs; any string may be stored, and nothing restricts the value to
     * YES or NO.
     */
    String permisoCamara = "NO";
    String permisoGPS = "NO";
    String permisoFiles = "NO";
    /**
     * Start empty so the first append yields only the new text plus '%'.
     */
    String errorCamara = "";
    String errorGPS = "";
    String errorFiles = "";


    public String getVersionSO() {
        return versionSO;
    }

    public void setVersionSO(String versionSO) {
        this.versionSO = versionSO;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getFabricante() {
        return fabricante;
    }

    public void setFabricante(String fabricante) {
        this.fabricante = fabricante;
    }

    public String getModeloCpu() {
        return modeloCpu;
    }

    public void setModeloCpu(String modeloCpu) {
        this.modeloCpu = modeloCpu;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public String getParcheActualizacion() {
        return parcheActualizacion;
    }

    public void setParcheActualizacion(String parcheActualizacion) {
        this.parcheActualizacion = parcheActualizacion;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }


    public String getPermisoCamara() {
        return permisoCamara;
    }

    public void setPermisoCamara(String permisoCamara) {
        this.permisoCamara = permisoCamara;
    }

    public String getPermisoGPS() {
        return permisoGPS;
    }

    public void setPermisoGPS(String permisoGPS) {
        this.permisoGPS = permisoGPS;
    }

    public String getPermisoFiles() {
        return permisoFiles;
    }

    public void setPermisoFiles(String permisoFiles) {
        this.permisoFiles = permisoFiles;
    }

    public String getErrorCamara() {
        return errorCamara;
    }

    // Error setters append to the existing value, separated by '%'
    public void setErrorCamara(String errorCamara) {
        // For example, calls with "a" and then "b" give "a%b%"; a call with "" still adds a lone
        // "%".
        this.errorCamara = this.errorCamara + errorCamara + "%";

    }

    public String getErrorGPS() {
        return errorGPS;
    }

    public void setErrorGPS(String errorGPS) {
        this.errorGPS = this.errorGPS +errorGPS + "%";
    }

    public String getErrorFiles() {
        return errorFiles;
    }

    public void setErrorFiles(String errorFiles) {
        this.errorFiles = this.errorFiles +errorFiles + "%";
    }

    public String getRom() {
        return rom;
    }

    public void setRom(String rom) {
        this.rom = rom;
    }

    /**
     * Builds KEY:value pairs joined by '¡', with a newline after the ROOT value. An error field
     * holding "%%" after two empty appends prints NOERROR, while "x%" prints as is, trailing '%'
     * included.
     */
    @Override
    public String toString() {
        return "VSO:"+ versionSO +"¡"
                +"MDL:"+ modelo +"¡"
                +"FABRIC:"+ fabricante +"¡"
                +"MDLCPU:"+ modeloCpu +"¡"
                +"RAM:"+ ram +"¡"
                +"ROM:"+ rom +"¡"
                +"FECPARCSEG:"+ parcheActualizacion +"¡"
                +"ROOT:"+ root +"\n¡"
                +"PERMCAM:"+ permisoCamara +"¡"
                +"PERMGPS:"+ permisoGPS +"¡"
                +"PERMFILES:"+ permisoFiles +"¡"
                +"ERRCAM:"+ ((errorCamara.replace("%","").trim().equals(""))?"NOERROR":errorCamara) +"¡"
                +"ERRGPS:"+ ((errorGPS.replace("%","").trim().equals(""))?"NOERROR":errorGPS)+"¡"
                +"ERRFILES:"+ ((errorFiles.replace("%","").trim().equals(""))?"NOERROR":errorFiles);

    }
}
