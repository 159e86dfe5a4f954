/*
 * Request body for cancelling an order, carrying only a reason code; if it is never set, the int
 * field holds 0, and nothing checks the range.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 取消订单参数。
 */
public class OrderCancelRequest implements Serializable {

    /**
     * 取消原因:0其它 1不想要了[默认] 2下错单了 3商品无货
     */
    private int cancelReasonType;

    public int getCancelReasonType() {
        return cancelReasonType;
    }

    public void setCancelReasonType(int cancelReasonType) {
        this.cancelReasonType = cancelReasonType;
    }
}
