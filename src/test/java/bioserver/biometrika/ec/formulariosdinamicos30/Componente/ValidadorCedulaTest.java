/*
 * Checks the two strings that ValidadorCedula.validandoCedula returns for accepted and rejected
 * ten-character inputs.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValidadorCedulaTest {

    private static String validar(String cedula) {
        return new ValidadorCedula(cedula).validandoCedula();
    }

    @Test
    public void cedulasCorrectas() {
        assertEquals("CEDULA CORRECTA", validar("1710034065"));
        assertEquals("CEDULA CORRECTA", validar("0102030400"));
        assertEquals("CEDULA CORRECTA", validar("2410034066"));
    }

    @Test
    public void cedulasIncorrectas() {
        // Differs from the accepted 1710034065 only in its last digit.
        assertEquals("Cedula incorrecta", validar("1710034064"));
        // Nine digits here and eleven on the next line are both rejected.
        assertEquals("Cedula incorrecta", validar("171003406"));
        assertEquals("Cedula incorrecta", validar("17100340651"));
        // A letter among the digits is rejected.
        assertEquals("Cedula incorrecta", validar("17100340A5"));
        // The leading pair 25 is rejected, while 2410034066, with 24, is accepted.
        assertEquals("Cedula incorrecta", validar("2510034065"));
    }
}
