/*
 * Read-only holder of three strings, appId, params and sign, passed on together; nothing here
 * builds or checks the signature.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 芝麻授权所需参数。
 */
public class UserZhimaAuthResponse implements Serializable {

    private String appId;
    private String params;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getParams() {
        return params;
    }

    public String getSign() {
        return sign;
    }
}
