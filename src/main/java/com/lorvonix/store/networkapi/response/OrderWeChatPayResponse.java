/*
 * Holds the six strings used to start a WeChat payment and returns them unchanged. timeStamp is a
 * String, not a number.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 微信支付下单结果：调起支付所需的参数。
 */
public class OrderWeChatPayResponse implements Serializable {

    private String partnerId;
    private String prePayId;
    private String pack;
    private String nonceStr;
    private String timeStamp;
    /**
     * Stored as received, and this class neither computes nor checks it.
     */
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getPack() {
        return pack;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
