/*
 * Checks the report that DeviceStatus.toString builds: KEY:value fields joined by ¡, with unset
 * permissions shown as NO, unset errors as NOERROR, and camera errors accumulating.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.UtilitarioComp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeviceStatusTest {

    @Test
    public void reporteSinErroresYConErrores() {
        DeviceStatus d = new DeviceStatus();
        d.setVersionSO("14");
        d.setModelo("M1");
        d.setPermisoCamara("SI");
        String reporte = d.toString();
        assertTrue(reporte, reporte.startsWith("VSO:14¡MDL:M1¡"));
        assertTrue(reporte, reporte.endsWith("PERMCAM:SI¡PERMGPS:NO¡PERMFILES:NO¡ERRCAM:NOERROR¡ERRGPS:NOERROR¡ERRFILES:NOERROR"));

        d.setErrorCamara("sin camara");
        // A second camera error is appended rather than replacing the first, and each error is
        // followed by %.
        d.setErrorCamara("ocupada");
        // A blank files error leaves ERRFILES at NOERROR.
        d.setErrorFiles(" ");
        assertTrue(d.toString().endsWith("ERRCAM:sin camara%ocupada%¡ERRGPS:NOERROR¡ERRFILES:NOERROR"));
    }
}
