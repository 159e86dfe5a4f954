/*
 * Carries one order's summary: ids, product, money, status and sale-type codes, relet flags and
 * several countdown values. Each member is a stored field behind a getter and setter with no
 * checks. The only preset value is the ten-minute payment window in totalValidPaySecond.
 * getCreateTime and setCreateTime are a second name for orderTime, so both pairs read and write
 * the same field.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

public class OrderDto implements Serializable {

    /**
     * orderId and orderCode are two separate strings; neither is derived from the other.
     */
    private String orderId;
    private String orderCode;
    private ProductInfoDto productInfo;
    /**
     * Integer code stored as given; 0 when unset.
     */
    private int saleType;
    private double orderMoney;
    //倒计时查询id
    private String reletOrderId;

    public boolean isReletOrder() {
        return reletOrder;
    }

    public void setReletOrder(boolean reletOrder) {
        this.reletOrder = reletOrder;
    }

    /**
     * Set on its own, apart from canRelet, so the two flags can be true or false in any
     * combination.
     */
    private boolean reletOrder;

    public String getReletOrderId() {
        return reletOrderId;
    }
    public void setReletOrderId(String reletOrderId) {
        this.reletOrderId = reletOrderId;
    }

    public boolean isCanRelet() {
        return canRelet;
    }

    public void setCanRelet(boolean canRelet) {
        this.canRelet = canRelet;
    }

    private boolean canRelet;


    // 试用订单剩余小时数
    private long remainingHour;

    /**
     * 距离订单试用结束时间(秒)
     */
    private long trialEndTime;

    /**
     * 标记该订单处于待支付状态才会返回
     * 单位:s
     */
    private long remainingTimeToPay;

    /**
     * Starts at 10 * 60 = 600 seconds and keeps that value unless setTotalValidPaySecond is
     * called.
     */
    private long totalValidPaySecond = 10 * 60;

    /**
     * Shared by getOrderTime/setOrderTime and getCreateTime/setCreateTime, so setting either
     * changes what both getters return.
     */
    private long orderTime;
    /**
     * Kept as an opaque string; nothing here parses it.
     */
    private String  priceSnapshot;
    private String  brandEnglishName;
    private String brandName;
    private int orderStatus; // 状态
    private  boolean toPay;

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getPriceSnapshot() {
        return priceSnapshot;
    }

    public void setPriceSnapshot(String priceSnapshot) {
        this.priceSnapshot = priceSnapshot;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getTrialEndTime() {
        return trialEndTime;
    }

    public void setTrialEndTime(long trialEndTime) {
        this.trialEndTime = trialEndTime;
    }

    public long getRemainingHour() {
        return remainingHour;
    }

    public void setRemainingHour(long remainingHour) {
        this.remainingHour = remainingHour;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public ProductInfoDto getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoDto productInfo) {
        this.productInfo = productInfo;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public long getRemainingTimeToPay() {
        return remainingTimeToPay;
    }

    public void setRemainingTimeToPay(long remainingTimeToPay) {
        this.remainingTimeToPay = remainingTimeToPay;
    }

    public long getTotalValidPaySecond() {
        return totalValidPaySecond;
    }

    public void setTotalValidPaySecond(long totalValidPaySecond) {
        this.totalValidPaySecond = totalValidPaySecond;
    }


    /**
     * Returns orderTime, the same value as getOrderTime.
     */
    public long getCreateTime() {
        return orderTime;
    }

    /**
     * Writes orderTime, so a later setOrderTime call replaces it.
     */
    public void setCreateTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getBrandEnglishName() {
        return brandEnglishName;
    }

    public void setBrandEnglishName(String brandEnglishName) {
        this.brandEnglishName = brandEnglishName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    /**
     * Integer code kept apart from saleType; the two are never cross-checked.
     */
    private int buyType;

    public boolean isToPay() {
        return toPay;
    }

    public void setToPay(boolean toPay) {
        this.toPay = toPay;
    }
}
