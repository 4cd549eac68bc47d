/*
 * Started service that asks for GPS fixes and passes each fix as one text line to
 * Escribir.Marcaciones2; it cannot be bound. Fixes keep arriving on this listener until onDestroy
 * unregisters it.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Principal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;

import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.Escribir;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Servicio de seguimiento que inicia BootBroadcastReceiver: cada posicion GPS se guarda como una
 * linea (fecha;latitud;longitud) en MARCACIONESBOOT.
 */
public class BackgroundService extends Service implements LocationListener {

    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Marcaciones2 no crea la carpeta
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BIOMETRIKA/D2MOVILFORMS/MARCACIONESBOOT").mkdirs();
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Asks for fixes at least 60000 ms and 10 m apart; without location permission this
            // throws, and the service keeps running with no updates.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
        } catch (SecurityException ex) {
            Escribir.Log("ERROR BackgroundService: " + ex.getMessage());
        }
        // START_STICKY makes the system recreate the service after killing it and call
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Uses the fix's own time in the device's default zone; Locale.US keeps the digits ASCII,
        // giving eight digits, an underscore and six digits.
        String fecha = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(location.getTime()));
        Escribir.Marcaciones2(fecha + ";" + location.getLatitude() + ";" + location.getLongitude(), "MarcacionesBoot.txt");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // locationManager stays null if onStartCommand never ran.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
