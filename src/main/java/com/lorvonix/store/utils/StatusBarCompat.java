/*
 * Hides the navigation bar and lets the window lay out beneath it. IMMERSIVE_STICKY makes an edge
 * swipe show the bar only briefly before it hides again. Below KitKat nothing changes.
 */
package com.lorvonix.store.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Lays the start screens out under a hidden navigation bar.
 */
public class StatusBarCompat {

    public static void setNavigation(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
