/*
 * Looks up a string resource through the context that BaseUtils hands out.
 */
package com.lorvonix.store.baselib.utils;

import com.lorvonix.store.baselib.BaseUtils;

/**
 * App resources read without a screen at hand.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return BaseUtils.getContext().getString(resId);
    }
}
