// Stand-in for the Qiyu customer-service SDK's Unicorn: the chat service cannot be had in this
// build, so calls are accepted and show nothing; the service counts as available once init ran.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    private static boolean initialized;

    public static boolean init(Context context, String appKey, YSFOptions options, Object imageLoader) {
        initialized = true;
        return true;
    }

    public static boolean isServiceAvailable() {
        return initialized;
    }

    /**
     * Opens nothing here, unlike the SDK, which shows the chat screen.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static void logout() {
    }

    public static void clearCache() {
    }
}
