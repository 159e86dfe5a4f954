/*
 * Read-only holder of the one code string in the result.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 发送验证码结果。
 */
public class SmsSendCodeResponse implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }
}
