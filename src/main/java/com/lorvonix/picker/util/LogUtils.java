/*
 * Thin wrappers over android.util.Log with a fixed tag from AppConfig; String.valueOf turns a null
 * message into "null" so Log never gets null text.
 */
package com.lorvonix.picker.util;

import android.util.Log;

import com.lorvonix.picker.common.AppConfig;

/**
 * Log lines under the picker's tag; debug lines only when AppConfig.DEBUG_ENABLE is on.
 */
public class LogUtils {

    public static void debug(String message) {
        debug(AppConfig.DEBUG_TAG, message);
    }

    public static void debug(String tag, String message) {
        if (AppConfig.DEBUG_ENABLE) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void error(String message) {
        Log.e(AppConfig.DEBUG_TAG, String.valueOf(message));
    }

    public static void error(Throwable e) {
        // Logs the throwable's toString as the message plus its stack trace.
        Log.e(AppConfig.DEBUG_TAG, String.valueOf(e), e);
    }
}
