/*
 * One flow record with a name, an int type, an int flowMoneyWay, an amount, a creation time and a
 * memo, plus optional links to a cash-out or an order.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 账户流水的一条记录。
 */
public class DepositsWaterResponse implements Serializable {

    private String flowName;
    private int flowType;
    private int flowMoneyWay;
    private double flowMoney;
    private long createTime;
    private String memo;
    /**
     * cashOutId and orderInfo are independent. A record may carry either, both or neither, since
     * nothing here ties them together.
     */
    private String cashOutId;
    private OrderBaseInfoDto orderInfo;

    public String getFlowName() {
        return flowName;
    }

    public int getFlowType() {
        return flowType;
    }

    public int getFlowMoneyWay() {
        return flowMoneyWay;
    }

    public double getFlowMoney() {
        return flowMoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getMemo() {
        return memo;
    }

    public String getCashOutId() {
        return cashOutId;
    }

    public OrderBaseInfoDto getOrderInfo() {
        return orderInfo;
    }
}
