// Stand-in for QrCodeScan's CaptureActivity: the camera scanner. No camera scan is offered here, so
// it closes at once with RESULT_CANCELED and no "result" extra. Declare it in the app's manifest.
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
