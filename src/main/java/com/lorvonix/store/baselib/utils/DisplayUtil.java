/*
 * Delegates to DensityUtil, so its dip conversion and window width always match dp2px and
 * getScreenWidth exactly.
 */
package com.lorvonix.store.baselib.utils;

import android.content.Context;

/**
 * dip to pixels and the window width.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dip) {
        return DensityUtil.dp2px(context, dip);
    }

    public static int getWindowWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }
}
