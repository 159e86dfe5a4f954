/*
 * Names one pickup booking by order id and address id plus a start and an end time.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 预约上门取件参数：订单、取件地址与时间段（毫秒）。
 */
public class SubscribingRequest implements Serializable {

    private String orderId;
    private String userAddressId;
    /**
     * Both times are longs that read 0 if unset, and the class accepts any pair, so keeping start
     * before end is up to the caller.
     */
    private long startTime;
    private long endTime;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
