/*
 * Pairs a phone number with an SMS code as plain strings, set through setters and never read back
 * here.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 更换手机号参数。
 */
public class UserModifyPhoneRequest implements Serializable {

    private String phone;
    private String smsCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
