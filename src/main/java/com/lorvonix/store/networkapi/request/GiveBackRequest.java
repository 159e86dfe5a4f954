/*
 * A setter-only request bean for a return. Both the order id and the tracking code stay null until
 * set.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 归还商品参数：订单与回寄快递单号。
 */
public class GiveBackRequest implements Serializable {

    private String orderId;
    private String backExpressCode;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBackExpressCode(String backExpressCode) {
        this.backExpressCode = backExpressCode;
    }
}
