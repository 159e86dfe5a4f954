/*
 * Adds nothing to the platform class: subclasses still supply onTick and onFinish, and call start.
 */
package com.lorvonix.store.baselib.utils;

/**
 * The SMS code countdown: the platform CountDownTimer, ticking on the main thread.
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
