/*
 * Carries the phone and SMS code for login plus an inviter user id and an Android channel name,
 * all strings set through setters, and any left unset reads as null.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 手机号验证码登录参数。
 */
public class UserPhoneLoginRequest implements Serializable {

    private String phone;
    private String smsCode;
    /**
     * Stays null when no inviter is set.
     */
    private String inviteUserId;
    private String androidChannelName;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setAndroidChannelName(String androidChannelName) {
        this.androidChannelName = androidChannelName;
    }
}
