// Stand-in for utilcode's ConvertUtils: the served utilcode 1.30.7 is built on AndroidX and cannot run
// beside the support library (its ToastUtils needs androidx.core).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
