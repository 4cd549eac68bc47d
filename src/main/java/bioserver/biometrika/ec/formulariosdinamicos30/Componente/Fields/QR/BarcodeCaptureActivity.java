/*
 * Shows a full-screen camera preview whose frames go to a barcode detector, and ends with a single
 * result for the calling activity. The camera source is built in onCreate, started once the
 * preview surface exists, stopped when the surface is destroyed and released in onDestroy.
 * Detections are moved to the main thread, where the terminado flag lets only the first one set
 * the result. The caller must tell the results apart by result code, since the error text uses the
 * same extra key as a scanned code.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.QR;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import bioserver.biometrika.ec.formulariosdinamicos30.Handlers.Escribir;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.lang.reflect.Field;

/**
 * Lector de codigos con la camara que QRActivity inicia: devuelve el primer codigo detectado
 * (SUCCESS, extra "Barcode"), 500 con el error si la camara no arranca, CANCELED al volver.
 */
public class BarcodeCaptureActivity extends AppCompatActivity implements Detector.Processor<Barcode>, SurfaceHolder.Callback {

    private CameraSource cameraSource;
    private boolean useFlash;
    /**
     * Set and read only on the main thread; more detections may be posted before finish takes
     * effect, and this flag drops them.
     */
    private boolean terminado = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);

        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
        useFlash = getIntent().getBooleanExtra("UseFlash", false);

        BarcodeDetector detector = new BarcodeDetector.Builder(this).build();
        detector.setProcessor(this);
        cameraSource = new CameraSource.Builder(this, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(autoFocus)
                .build();
        // The camera start waits for surfaceCreated, because CameraSource.start needs a live
        // surface holder.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Fails with an exception when the camera cannot be opened; the catch below also
            // receives any failure from the reflective flash setup.
            cameraSource.start(holder);
            if (useFlash) {
                // CameraSource no expone el flash: se activa en su Camera
                for (Field campo : CameraSource.class.getDeclaredFields()) {
                    if (campo.getType() == Camera.class) {
                        campo.setAccessible(true);
                        Camera camara = (Camera) campo.get(cameraSource);
                        Camera.Parameters parametros = camara.getParameters();
                        parametros.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camara.setParameters(parametros);
                    }
                }
            }
        } catch (Exception e) {
            Escribir.Log("ERROR BarcodeCaptureActivity: " + e.getMessage());
            Intent data = new Intent();
            // String.valueOf turns a null message into the text "null", so this extra is never
            // null.
            data.putExtra("Barcode", String.valueOf(e.getMessage()));
            setResult(500, data);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera but keeps the source, so a later surfaceCreated can start it again.
        cameraSource.stop();
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> codigos = detections.getDetectedItems();
        if (codigos.size() == 0) {
            return;
        }
        // With several codes in one frame, only the item at index 0 of the key-sorted SparseArray
        // is returned.
        final Barcode barcode = codigos.valueAt(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (terminado) {
                    return;
                }
                terminado = true;
                Intent data = new Intent();
                data.putExtra("Barcode", barcode);
                setResult(CommonStatusCodes.SUCCESS, data);
                finish();
            }
        });
    }

    @Override
    public void release() {
    }

    @Override
    public void onBackPressed() {
        setResult(CommonStatusCodes.CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraSource.release();
    }
}
