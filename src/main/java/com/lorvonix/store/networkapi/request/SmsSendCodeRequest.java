/*
 * Holds only the phone number for a code send, and the class never reads it back.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 发送短信验证码参数。
 */
public class SmsSendCodeRequest implements Serializable {

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
