/*
 * Delegates to MyNetWorkUtil.isNetworkConn, using a new instance on each call.
 */
package com.lorvonix.store.utils;

import android.content.Context;

/**
 * Connectivity check for the customer-service entry.
 */
public class Utils {

    public static boolean isNetworkAvailable(Context context) {
        return new MyNetWorkUtil().isNetworkConn(context);
    }
}
