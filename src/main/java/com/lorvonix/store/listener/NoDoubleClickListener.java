/*
 * Keeps one timestamp per listener instance, so views throttle separately only when each has its
 * own instance.
 */
package com.lorvonix.store.listener;

import android.view.View;

/**
 * Click listener that drops a second tap coming within MIN_CLICK_DELAY_TIME ms of the last one,
 * and passes the others on to onMultiClick.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Starts at 0, so the first click always passes.
     */
    private long lastClickTime = 0;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Example: with clicks at t and t+400 ms, the second is dropped and lastClickTime is not
        // moved; a click at t+1000 passes.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
