/*
 * A setter-only order bean. couponId stays null unless a coupon is chosen and set.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 包邮卡下单参数：所购卡与所用优惠券。
 */
public class MemberCardOrderRequest implements Serializable {

    private String userId;
    private String cardId;
    private String couponId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
