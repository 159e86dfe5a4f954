// Stand-in for the Weibo SDK 4.x's SsoHandler: Weibo cannot be reached from this build, so a
// sign-in reports failure ("could not reach Weibo") to its listener, on the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    /**
     * Ignores the activity, through which the SDK starts the Weibo client or web sign-in.
     */
    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage("could not reach Weibo"));
            }
        });
    }

    /** Nothing to deliver: the sign-in has already answered. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
