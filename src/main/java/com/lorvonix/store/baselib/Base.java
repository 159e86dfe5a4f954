/*
 * Keeps one application Context in a static field: init stores the application context of what is
 * passed, and getContext returns it to helpers such as PreferenceModel, or null before init.
 */
package com.lorvonix.store.baselib;

import android.content.Context;

/**
 * Holds the application context for the base library; the application sets it at start.
 */
public class Base {

    private static Context context;

    public static void init(Context context) {
        Base.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
