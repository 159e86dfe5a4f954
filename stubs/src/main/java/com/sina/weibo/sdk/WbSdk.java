// Stand-in for the Weibo SDK 4.x's WbSdk: takes the app's registration; Weibo itself cannot be
// reached from this build.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    /**
     * Does nothing in this stub, whereas the Weibo SDK keeps the auth info for later sign-ins and
     * shares.
     */
    public static void install(Context context, AuthInfo authInfo) {
    }
}
