/*
 * Attaches a touch listener that, on each finger-down, hides the keyboard for whichever view in
 * the activity has focus and then clears that focus.
 */
package com.lorvonix.store.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard when the user touches the screen's background.
 */
public class InputUtils {

    public static void setCloseInputListener(View view, final Activity activity) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // getCurrentFocus is null when nothing has focus, and then the touch does
                    // nothing.
                    View focus = activity.getCurrentFocus();
                    if (focus != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                        }
                        // Focus is cleared even when the input method manager could not be
                        // obtained.
                        focus.clearFocus();
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // and clicks still run.
                return false;
            }
        });
    }
}
