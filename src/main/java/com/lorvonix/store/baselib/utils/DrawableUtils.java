/*
 * Loads a drawable by id from the base context, using the Resources lookup before Lollipop and
 * Context.getDrawable from Lollipop on.
 */
package com.lorvonix.store.baselib.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;

import com.lorvonix.store.baselib.Base;

public class DrawableUtils {
    public static Drawable getDrawable(int id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return Base.getContext().getResources().getDrawable(id);
        } else {
            return Base.getContext().getDrawable(id);
        }
    }
}
