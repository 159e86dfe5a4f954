/*
 * Contract for a presenter that fetches coupon information for a given user id.
 */
package com.lorvonix.store.presenter.coupon;

import com.lorvonix.store.baselib.Presenter;

public interface ICouponInfoPresenter extends Presenter {

    void getConponInfo(String userId);
}
