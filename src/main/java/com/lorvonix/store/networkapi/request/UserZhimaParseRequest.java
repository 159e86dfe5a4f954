/*
 * Carries a user id with a params string and a sign string, stored as given, with no parsing or
 * checking in this class.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 芝麻授权回调解析参数。
 */
public class UserZhimaParseRequest implements Serializable {

    private String userId;
    private String params;
    private String sign;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
