/*
 * Pairs an int type code with display text for one reason, and this class attaches no meaning to
 * the codes.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 取消订单原因选项。
 */
public class CancelOrderReasonResponse implements Serializable {

    private int type;
    private String reason;

    public int getType() {
        return type;
    }

    public String getReason() {
        return reason;
    }
}
