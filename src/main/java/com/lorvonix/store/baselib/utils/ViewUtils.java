/*
 * Forwards to DensityUtil for the screen width in pixels and to ValidatorUtil for the
 * mobile-number check, adding no logic of its own.
 */
package com.lorvonix.store.baselib.utils;

import android.content.Context;

/**
 * Window width and the mobile-number check used by the sign-in screen.
 */
public class ViewUtils {

    public static int getWindowWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    public static boolean isMobileNO(String phone) {
        return ValidatorUtil.mobileValidate(phone);
    }
}
