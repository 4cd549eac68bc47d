/*
 * Relays barcode scanning: on creation it immediately starts BarcodeCaptureActivity with auto
 * focus and auto capture on and the caller's UseFlash flag, then turns that activity's result into
 * its own result and finishes. A successful read comes back in SCAN_RESULT, result code 500 comes
 * back as an ERROR extra, and any other result comes back as SCAN_RESULT set to ATRAS; each of
 * those three paths reports RESULT_OK, so callers tell them apart by the extras.
 */
package bioserver.biometrika.ec.formulariosdinamicos30.Componente.Fields.QR;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bioserver.biometrika.ec.formulariosdinamicos30.R;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

public class QRActivity extends AppCompatActivity {

    /**
     * Request code that ties onActivityResult back to the launch in onCreate.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;
    private static final String TAG = "BarcodeMain";

    private TextView statusMessage;
    private TextView barcodeValue;

    private CompoundButton autoFocus;
    private CompoundButton useFlash;
    private CompoundButton autoCapture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        statusMessage = (TextView) findViewById(R.id.status_message);

        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus",true);
        // Forwarded from the intent that started this activity, defaulting to false when that
        // extra is absent.
        intent.putExtra("UseFlash", getIntent().getBooleanExtra("UseFlash",false));
        intent.putExtra("AutoCapture", true);
        startActivityForResult(intent, RC_BARCODE_CAPTURE);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("SCAN_RESULT", barcode.displayValue);
                    setResult(RESULT_OK, returnIntent);
                    // finish only schedules the close, so the log line below still runs.
                    finish();

                    Log.d(TAG, "Barcode read: " + barcode.displayValue);
                } else {
                    // On this path no result is set and the activity stays open showing the
                    // failure message.
                    statusMessage.setText(R.string.barcode_failure);
                    Log.d(TAG, "No barcode captured, intent data is null");
                }
            } else if(resultCode == 500){
                Bundle extras = data.getExtras();
                String error = extras.getString("Barcode");
                Intent returnIntent = new Intent();
                returnIntent.putExtra("ERROR", error);
                setResult(RESULT_OK, returnIntent);
                finish();
            } else{
                Intent returnIntent = new Intent();
                returnIntent.putExtra("SCAN_RESULT", "ATRAS");
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
