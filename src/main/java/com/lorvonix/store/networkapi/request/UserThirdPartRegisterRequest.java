/*
 * Repeats the loginType and openId of the third-party login request and adds a nickname, a
 * portrait, a phone and an SMS code. One request therefore both names the outside account and
 * supplies a number to bind.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 第三方账号绑定手机号注册参数。
 */
public class UserThirdPartRegisterRequest implements Serializable {

    /**
     * Uses the same int loginType as the login request, and it reads 0 when unset.
     */
    private int loginType;
    private String openId;
    private String nickname;
    private String portrait;
    private String phone;
    private String smsCode;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
