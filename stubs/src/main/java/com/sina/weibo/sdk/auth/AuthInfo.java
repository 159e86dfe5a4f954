// Stand-in for the Weibo SDK 4.x's AuthInfo: the app key, redirect url and scope of a sign-in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    /**
     * Drops every argument here, whereas the Weibo SDK's AuthInfo keeps the app key, redirect url
     * and scope for the sign-in.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
