/*
 * Contract for listing the coupons offered on a product and claiming one by coupon id.
 */
package com.lorvonix.store.presenter.details;

public interface IBagDetailCouponPresenter {

    void getCouponList(String productId);

    void userGetCoupon(String couponId);

}
