/*
 * Bundles a name and an ID number with a phone and a code for one submission, all strings set
 * through setters.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 实名认证参数：姓名、身份证号、手机号与短信验证码。
 */
public class UserRealNameCertificationRequest implements Serializable {

    private String name;
    /**
     * Kept as a String, so leading zeros or a trailing letter survive unchanged.
     */
    private String idNumber;
    private String phone;
    private String code;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
