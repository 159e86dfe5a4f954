/*
 * Requests one page of the products attached to a coupon id.
 */
package com.lorvonix.store.presenter.bag;

import com.lorvonix.store.baselib.Presenter;

public interface ICouponProductPresenter extends Presenter {

    void getCouponProduct(String couponId, int pageNum, int pageSize);
}
