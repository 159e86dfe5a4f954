/*
 * Serializable holder pairing a section title with its list of CouponListResponse entries. The
 * list getter and setter store and return the same reference, so changing the returned list
 * changes this object, and a null list stays null.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * 商品可领/可用优惠券的一组。
 */
public class ProductCouponList implements Serializable {

    private int type;
    private String title;
    private List<CouponListResponse> couponListResponses;

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CouponListResponse> getCouponListResponses() {
        return couponListResponses;
    }

    public void setCouponListResponses(List<CouponListResponse> couponListResponses) {
        this.couponListResponses = couponListResponses;
    }
}
