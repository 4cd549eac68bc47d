/*
 * Fixed set of five tool values; declaration order sets each ordinal().
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.FotografyEditor.tools;

public enum ToolType {
    DIBUJAR,
    TEXTO,
    BORRAR,
    GUARDAR,
    SALIR
}
