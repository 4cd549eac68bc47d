/*
 * Runs QRActivity against a real BarcodeCaptureActivity built from the intent QRActivity sent,
 * then feeds the scanner's result back by hand. Every finished scan reaches QRActivity's caller as
 * RESULT_OK: a code becomes SCAN_RESULT, a camera error becomes ERROR, and a back press becomes
 * SCAN_RESULT ATRAS. A success with no data instead keeps QRActivity open with a failure message.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.QR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import bioserver.biometrika.ec.formulariosdinamicos30.R;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {

    /**
     * Set by abrirLector and read by devolver, so abrirLector must run first.
     */
    private QRActivity qr;
    private ShadowActivity.IntentForResult lector;

    private BarcodeCaptureActivity abrirLector() {
        qr = Robolectric.buildActivity(QRActivity.class, new Intent().putExtra("UseFlash", true)).setup().get();
        lector = shadowOf(qr).getNextStartedActivityForResult();
        return Robolectric.buildActivity(BarcodeCaptureActivity.class, lector.intent).setup().get();
    }

    /** Hands the scanner's result back to QRActivity and returns what QRActivity gives its caller. */
    private Intent devolver(Activity escaner) {
        assertTrue(escaner.isFinishing());
        // receiveResult calls QRActivity's onActivityResult with the scanner's code and intent, as
        // the system would.
        shadowOf(qr).receiveResult(lector.intent, shadowOf(escaner).getResultCode(), shadowOf(escaner).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(qr).getResultCode());
        assertTrue(qr.isFinishing());
        return shadowOf(qr).getResultIntent();
    }

    @Test
    public void codigoDetectadoVuelveComoScanResult() {
        BarcodeCaptureActivity escaner = abrirLector();
        assertEquals(BarcodeCaptureActivity.class.getName(), lector.intent.getComponent().getClassName());
        assertTrue(lector.intent.getBooleanExtra("AutoFocus", false));
        assertTrue(lector.intent.getBooleanExtra("UseFlash", false));
        // QRActivity asks the scanner for autofocus and auto capture, and, with UseFlash given as
        // true, for the flash too.
        assertTrue(lector.intent.getBooleanExtra("AutoCapture", false));

        Barcode codigo = new Barcode();
        codigo.displayValue = "0912345678";
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, codigo);
        // The detections hold one code under key 0; the final true marks the detector as working.
        escaner.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CommonStatusCodes.SUCCESS, shadowOf(escaner).getResultCode());
        assertEquals("0912345678", devolver(escaner).getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void camaraQueNoArrancaDaError() {
        BarcodeCaptureActivity escaner = abrirLector();
        // setContentView made the SurfaceView the only child of the content frame.
        SurfaceView vista = (SurfaceView) ((ViewGroup) escaner.findViewById(android.R.id.content)).getChildAt(0);
        for (SurfaceHolder.Callback c : shadowOf(vista).getFakeSurfaceHolder().getCallbacks()) {
            // The preview callbacks are run by hand; the test expects the camera start to fail in
            // the sandbox and yield code 500.
            c.surfaceCreated(vista.getHolder());
        }
        assertEquals(500, shadowOf(escaner).getResultCode());
        String error = devolver(escaner).getStringExtra("ERROR");
        // The error text QRActivity returns is the one the scanner put under the Barcode key.
        assertEquals(shadowOf(escaner).getResultIntent().getStringExtra("Barcode"), error);
        assertTrue(error.length() > 0);
    }

    @Test
    public void exitoSinDatosAvisaYSigueAbierta() {
        abrirLector();
        // SUCCESS with no intent means no Barcode extra reaches QRActivity.
        shadowOf(qr).receiveResult(lector.intent, CommonStatusCodes.SUCCESS, null);
        assertEquals(qr.getString(R.string.barcode_failure), ((TextView) qr.findViewById(R.id.status_message)).getText().toString());
        assertFalse(qr.isFinishing());
    }

    @Test
    public void escaneoCanceladoDaAtras() {
        BarcodeCaptureActivity escaner = abrirLector();
        escaner.onBackPressed();
        assertEquals("ATRAS", devolver(escaner).getStringExtra("SCAN_RESULT"));
    }
}
