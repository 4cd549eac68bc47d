/*
 * Sends boot-completed broadcasts and checks that BootBroadcastReceiver starts BackgroundService
 * only when the boot configuration sets d2PARAM.ActivarSeguimiento to 1. A value of 0, no
 * configuration file, or a different intent action starts nothing.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import bioserver.biometrika.ec.formulariosdinamicos30.AlmacenExterno;
import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.Escribir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the tracking setting into CONFIGURACIONBOOT when one is given, while null leaves no
     * file. It then broadcasts boot-completed, runs pending main-looper work so the receiver
     * handles it, and returns the next started service or null.
     */
    private Intent arrancar(String seguimiento) {
        if (seguimiento != null) {
            AlmacenExterno.carpeta("BIOMETRIKA/D2MOVILFORMS/CONFIGURACIONBOOT");
            Escribir.configuracionesBootService("d2PARAM.ActivarSeguimiento=" + seguimiento);
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void conSeguimientoActivadoIniciaElServicio() {
        Intent servicio = arrancar("1");
        assertEquals(BackgroundService.class.getName(), servicio.getComponent().getClassName());
    }

    @Test
    public void conSeguimientoEnCero() {
        assertNull(arrancar("0"));
    }

    @Test
    public void sinArchivoDeConfiguracion() {
        assertNull(arrancar(null));
    }

    @Test
    public void otraAccionNoIniciaNada() {
        AlmacenExterno.carpeta("BIOMETRIKA/D2MOVILFORMS/CONFIGURACIONBOOT");
        Escribir.configuracionesBootService("d2PARAM.ActivarSeguimiento=1");
        // Calls onReceive directly with tracking on, so only the action differs from the passing
        // case.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
