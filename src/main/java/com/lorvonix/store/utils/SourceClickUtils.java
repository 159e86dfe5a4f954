/*
 * Keeps the id and type of the clicked entry in shared preferences and formats them as a query
 * fragment. saveSourceClickInfo must run before the one-argument getSourceURL, which otherwise
 * reads whatever SpUtils gives for absent keys.
 */
package com.lorvonix.store.utils;

import android.content.Context;

import com.lorvonix.store.baselib.utils.SpUtils;

/**
 * Remembers which home module or banner a product list was opened from ("clickId"/"clickType")
 * and gives it back as the sourceURL query part the server counts clicks by.
 */
public class SourceClickUtils {

    public static void saveSourceClickInfo(Context context, String clickId, int clickType) {
        // A null id is stored as "", so a later getSourceURL yields "clickId=&clickType=3" and not
        // the text "null".
        SpUtils.putString(context, "clickId", clickId == null ? "" : clickId);
        SpUtils.putInt(context, "clickType", clickType);
    }

    /** The stored source, e.g. "clickId=12&clickType=3". */
    public static String getSourceURL(Context context) {
        return getSourceURL(SpUtils.getString(context, "clickId"), SpUtils.getInt(context, "clickType"));
    }

    public static String getSourceURL(String clickId, int clickType) {
        return "clickId=" + (clickId == null ? "" : clickId) + "&clickType=" + clickType;
    }
}
