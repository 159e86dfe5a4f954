// Stand-in for the Weibo SDK 4.x's WbShareHandler: Weibo cannot be reached from this build, so a
// share goes nowhere and says so in a toast ("could not reach Weibo").
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.widget.Toast;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /**
     * Both arguments are ignored and no WbShareCallback ever hears back, unlike the SDK.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Toast.makeText(activity, "could not reach Weibo", Toast.LENGTH_SHORT).show();
    }
}
