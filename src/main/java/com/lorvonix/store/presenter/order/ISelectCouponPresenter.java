/*
 * Declares one paged coupon-list request that carries product and order details alongside the
 * paging values.
 */
package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;

public interface ISelectCouponPresenter extends Presenter {
    void getUserCouponList(int pageNum, int pageSize, String productId, int newBuyerBenefits,
                           String reqTag, int trialDays);
}
