/*
 * Contract for a presenter that loads coupons one page at a time, by page number and limit.
 */
package com.lorvonix.store.presenter.coupon;

import com.lorvonix.store.baselib.Presenter;

public interface ICouponPresenter extends Presenter {

    void getUserCouponList(int pageNum,int limit);

}
