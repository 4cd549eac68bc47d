package bioserver.biometrika.ec.formulariosdinamicos30.Utilitarios;

public class UtilitiesClass {

    // Ruta del servicio web de formularios bajo la URL del servidor: servidor + URLD2WEB + metodo
    public static final String URLD2WEB = "/d2Web/ServicioFormularios.asmx/";
}
