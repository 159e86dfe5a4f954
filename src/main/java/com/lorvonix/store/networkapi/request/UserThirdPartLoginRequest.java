/*
 * Names a third-party account by an int loginType and an openId string, and loginType reads 0 if
 * never set.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 第三方账号登录参数。
 */
public class UserThirdPartLoginRequest implements Serializable {

    private int loginType;
    private String openId;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
