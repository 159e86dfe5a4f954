// Stand-in for utilcode's LogUtils: the served utilcode 1.30.7 is built on AndroidX and cannot run
// beside the support library (its ToastUtils needs androidx.core).
// Writes to android.util.Log; without a tag, the calling class's simple name is the tag.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        Log.d(callerTag(), body(contents));
    }

    public static void dTag(String tag, Object... contents) {
        Log.d(tag, body(contents));
    }

    public static void e(Object... contents) {
        Log.e(callerTag(), body(contents));
    }

    public static void eTag(String tag, Object... contents) {
        Log.e(tag, body(contents));
    }

    private static String callerTag() {
        String name = new Throwable().getStackTrace()[2].getClassName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }

    private static String body(Object... contents) {
        if (contents == null) {
            return "null";
        }
        // The message is only the contents joined by newlines, without the border, thread and
        // caller lines that utilcode's LogUtils adds by default.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < contents.length; i++) {
            Object content = contents[i];
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        return sb.toString();
    }
}
