/*
 * Keeps an application Context statically, the same way Base does: init stores the application
 * context of what is passed, and getContext returns null before init.
 */
package com.lorvonix.store.baselib;

import android.content.Context;

/**
 * Application context for helpers that have none of their own; the application sets it at start.
 */
public class BaseUtils {

    private static Context context;

    public static void init(Context context) {
        BaseUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
