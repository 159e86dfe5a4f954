/*
 * Read-only withdrawal record: the amount as a double, the status as a raw int, createTime as a
 * long, and the list of WithdrawResultResponse steps returned by reference, so edits through the
 * getter change this object; the list may be null.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * 一笔提现的详情与处理进度。
 */
public class WithdrawDetailResponse implements Serializable {

    private double accountCashOutAmount;
    private int accountCashOutStatus;
    private long createTime;
    private List<WithdrawResultResponse> responseList;

    public double getAccountCashOutAmount() {
        return accountCashOutAmount;
    }

    public int getAccountCashOutStatus() {
        return accountCashOutStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<WithdrawResultResponse> getResponseList() {
        return responseList;
    }
}
