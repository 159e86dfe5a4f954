/*
 * Holds one opaque order string, which the class only returns and never parses.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 支付宝下单结果：调起支付用的订单串。
 */
public class AlipayOrderResponse implements Serializable {

    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
