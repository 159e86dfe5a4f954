// Stand-in for Matisse's MatisseActivity: the chooser screen. No gallery is offered here, so it
// closes at once with RESULT_CANCELED and picks nothing. Declare it in the app's manifest.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.os.Bundle;

public class MatisseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
