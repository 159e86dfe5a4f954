/*
 * Describes one order in a list and mixes number types: orderMoney, userCardMoney and
 * userCardRemissionMoney are doubles, while trialMoney and priceSnapshot are strings. Any
 * arithmetic across them needs parsing first. trialEndTime is the only field with a setter.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 订单列表的一项；OrderDetailResponse 在此之上加详情字段。
 */
public class OrderListResponse implements Serializable {

    private String orderId;
    private String orderCode;
    private ProductInfoDto productInfo;
    private int orderStatus;
    private int buyType;
    private double orderMoney;
    /**
     * A String, unlike orderMoney, so it must be parsed before any calculation.
     */
    private String trialMoney;
    private int trialDays;
    private double userCardMoney;
    private double userCardRemissionMoney;
    private String priceSnapshot;
    private String brandEnglishName;
    private long orderTime;
    private long trialEndTime;
    /**
     * A long here, while GiveBackDetailResponse keeps the same name as an int.
     */
    private long remainingHour;
    /**
     * Defaults to false when missing, and reletOrderId is a separate string that reads null when
     * absent.
     */
    private boolean canRelet;
    private String reletOrderId;
    private String shareOrderProductId;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public ProductInfoDto getProductInfo() {
        return productInfo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getBuyType() {
        return buyType;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public String getTrialMoney() {
        return trialMoney;
    }

    public int getTrialDays() {
        return trialDays;
    }

    public double getUserCardMoney() {
        return userCardMoney;
    }

    public double getUserCardRemissionMoney() {
        return userCardRemissionMoney;
    }

    public String getPriceSnapshot() {
        return priceSnapshot;
    }

    public String getBrandEnglishName() {
        return brandEnglishName;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public long getTrialEndTime() {
        return trialEndTime;
    }

    /**
     * The only setter, so the trial end time can be changed on an order already received.
     */
    public void setTrialEndTime(long trialEndTime) {
        this.trialEndTime = trialEndTime;
    }

    public long getRemainingHour() {
        return remainingHour;
    }

    public boolean getCanRelet() {
        return canRelet;
    }

    public String getReletOrderId() {
        return reletOrderId;
    }

    public String getShareOrderProductId() {
        return shareOrderProductId;
    }
}
