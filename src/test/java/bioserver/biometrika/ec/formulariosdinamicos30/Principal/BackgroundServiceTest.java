/*
 * Drives BackgroundService under Robolectric with simulated GPS fixes. While the service is
 * created and started, each fix is appended to MarcacionesBoot.txt as a stamp;latitude;longitude
 * line. Once the service is destroyed, later fixes leave the file as it was.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import bioserver.biometrika.ec.formulariosdinamicos30.AlmacenExterno;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

    /**
     * Builds a GPS-provider fix at the given coordinates, stamped with the current time.
     */
    private static Location posicion(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void cadaPosicionQuedaComoMarcacionHastaDetenerse() throws Exception {
        // Granted before create and startCommand, so the service starts with location access
        // already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceController<BackgroundService> servicio = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);

        shadowOf(lm).simulateLocation(posicion(-0.18, -78.47));
        // Idling the main looper delivers the simulated fix to the service before the file is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String marcas = AlmacenExterno.leer("BIOMETRIKA/D2MOVILFORMS/MARCACIONESBOOT/MarcacionesBoot.txt");
        assertTrue(marcas, marcas.matches("\\d{8}_\\d{6};-0\\.18;-78\\.47\n"));

        servicio.destroy();
        shadowOf(lm).simulateLocation(posicion(-2.19, -79.88));
        shadowOf(Looper.getMainLooper()).idle();
        // Identical to the earlier content, so the fix sent after destroy was not recorded.
        assertEquals(marcas, AlmacenExterno.leer("BIOMETRIKA/D2MOVILFORMS/MARCACIONESBOOT/MarcacionesBoot.txt"));
    }
}
