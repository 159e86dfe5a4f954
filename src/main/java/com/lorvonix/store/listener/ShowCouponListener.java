/*
 * A callback that asks the implementer to show a coupon dialog for a numeric id and a coupon id.
 */
package com.lorvonix.store.listener;

public interface ShowCouponListener {

    void showCouponDialog(int id, String couponId);
}
