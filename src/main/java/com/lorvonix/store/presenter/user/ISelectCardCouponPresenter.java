package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

/**
 * Presenter for the coupon list, filtered by the status string.
 */
public interface ISelectCardCouponPresenter extends Presenter  {
    /**
     * 获取优惠券列表
     * @param page
     * @param size
     * @param status
     */
    void getUserCardCouponList(int page, int size,String status);
}
