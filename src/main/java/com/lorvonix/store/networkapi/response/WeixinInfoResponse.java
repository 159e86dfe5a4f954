/*
 * Read-only holder of two strings; the underscore in access_token carries into the getter name
 * getAccess_token.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 微信授权后得到的 access_token 与 openid。
 */
public class WeixinInfoResponse implements Serializable {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
