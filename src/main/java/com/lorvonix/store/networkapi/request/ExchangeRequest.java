/*
 * A setter-only request bean; each field stays null until its setter is called.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 包邮卡兑换参数：用户与兑换码。
 */
public class ExchangeRequest implements Serializable {

    private String userId;
    private String code;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
