/*
 * Serializable response bean for a refund result: channel and status codes as ints, the amount as
 * a double, a memo and an id. All are set and read through plain accessors with no checks.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

public class WithdrawResultResponse implements Serializable{

    private int refundChannel;
    /**
     * A double, so the amount is a binary approximation; negative values are not rejected.
     */
    private double shouldRefundMoney;
    private String memo;
    private int refundStatus;
    private String id;

    public int getRefundChannel() {
        return refundChannel;
    }

    public void setRefundChannel(int refundChannel) {
        this.refundChannel = refundChannel;
    }

    public double getShouldRefundMoney() {
        return shouldRefundMoney;
    }

    public void setShouldRefundMoney(double shouldRefundMoney) {
        this.shouldRefundMoney = shouldRefundMoney;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
