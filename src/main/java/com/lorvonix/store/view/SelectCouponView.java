/*
 * Declares what a checkout coupon picker receives: CouponListResponse items to choose from, or an
 * error code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.CouponListResponse;

import java.util.List;

/**
 * @描述 下单时选择优惠券页面对应的接口
 */
public interface SelectCouponView extends MvpView {
    void refreshMyCouponList(List<CouponListResponse> couponListResponseList);

    void showError(int code, String msg);
}
