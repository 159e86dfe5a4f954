/*
 * Single callback delivering one CouponListResponse; no failure path is declared.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.CouponListResponse;

public interface CouponInfoView extends MvpView {
    void couponInfo(CouponListResponse couponListResponse);
}
