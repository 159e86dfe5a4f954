// Stand-in for ImagePicker's ImageGridActivity: the picker screen. No gallery is offered here, so
// it closes at once with RESULT_CANCELED and picks nothing. Declare it in the app's manifest.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
