// Stand-in for the Zhima credit SDK's CreditApp: the credit service cannot be had in this build,
// so an authorisation reports an error ("credit service not available") to its listener.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class CreditApp {

    private static CreditApp instance;

    public static synchronized CreditApp getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = new CreditApp();
        }
        return instance;
    }

    public void authenticate(Activity activity, String appId, String channel, String params, String sign,
                             Map<String, String> extParams, final ICreditListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bundle result = new Bundle();
                result.putString("error_message", "credit service not available");
                listener.onError(result);
            }
        });
    }

    /** Nothing to deliver: authenticate has already answered. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
