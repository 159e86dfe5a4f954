/*
 * Delivers a CouponListResponse list, plus argument-less success and failure signals that carry no
 * error detail.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.CouponListResponse;

import java.util.List;

public interface BagDetailCouponView extends MvpView {
    void getCouponList(List<CouponListResponse> couponList);

    void userGetCoupon();

    void failGetCoupon();
}
