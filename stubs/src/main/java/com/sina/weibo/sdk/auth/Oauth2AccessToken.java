// Stand-in for the Weibo SDK 4.x's Oauth2AccessToken: a Weibo sign-in's user id and token. The
// stand-in sign-in never succeeds, so only stored tokens (AccessTokenKeeper) are built.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {

    private final String uid;
    private final String token;

    public Oauth2AccessToken(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token);
    }
}
