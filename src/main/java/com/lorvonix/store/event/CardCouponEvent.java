/*
 * Carries one selected coupon; selectCoupon and getCouponListResponse return the same field, which
 * stays null until setCouponListResponse is called.
 */
package com.lorvonix.store.event;

import com.lorvonix.store.networkapi.response.CouponListResponse;

/**
 * Description:会员卡券选中卡片
 */
public class CardCouponEvent {

    private CouponListResponse couponListResponse;

    public CouponListResponse getCouponListResponse() {
        return couponListResponse;
    }

    public void setCouponListResponse(CouponListResponse couponListResponse) {
        this.couponListResponse = couponListResponse;
    }

    public CouponListResponse selectCoupon() {
        return couponListResponse;
    }
}
