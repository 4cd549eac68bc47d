/*
 * Round-trip check: EncriptacionMikel.encriptando must change the text, and desencriptar must give
 * it back unchanged.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.UtilitarioComp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EncriptacionMikelTest {

    @Test
    public void codigoSeCodificaYVuelve() {
        // Mixes ñ, Ñ, digits, a space and punctuation so that each kind must survive both
        // directions.
        String codigo = "JuanPeñaÑandoXyz%0991234567 -+.,/=@$&*!";
        String codificado = EncriptacionMikel.encriptando(codigo);
        assertNotEquals(codigo, codificado);
        assertEquals(codigo, EncriptacionMikel.desencriptar(codificado));
    }
}
