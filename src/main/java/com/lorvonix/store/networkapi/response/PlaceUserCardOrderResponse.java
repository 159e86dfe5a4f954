/*
 * Returns the new order's id and its amount as a double, which reads 0 when missing.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 包邮卡下单结果。
 */
public class PlaceUserCardOrderResponse implements Serializable {

    private String orderId;
    private double orderMoney;

    public String getOrderId() {
        return orderId;
    }

    public double getOrderMoney() {
        return orderMoney;
    }
}
