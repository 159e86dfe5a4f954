/*
 * Read-only serializable reservation record; besides plain getters it builds two display strings
 * by appending a fixed suffix to num and days.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 一个预约（排队）单：商品、排队位次与预计返架天数。
 */
public class ProductSubscribeOrderResponse implements Serializable {

    private String id;
    private String productId;
    private String productName;
    private String productCover;
    private int status;
    private int num;
    private String days;
    private long orderTime;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCover() {
        return productCover;
    }

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }

    public String getDays() {
        return days;
    }

    public long getOrderTime() {
        return orderTime;
    }


    /**
     * 排队位次的展示文字，如 "3位"。
     */
    public String numShow() {
        return num + "位";
    }

    /**
     * 预计返架天数的展示文字，如 "5天"。
     */
    public String daysShow() {
        // days is a String, so a null value yields "null天" rather than an error, while num is an
        // int and always prints a number, 0 when unset.
        return days + "天";
    }
}
