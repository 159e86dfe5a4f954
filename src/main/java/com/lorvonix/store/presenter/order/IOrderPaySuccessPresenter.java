/*
 * Declares the payment-success screen's single order lookup, keyed by order ID and a boolean flag.
 */
package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;

public interface IOrderPaySuccessPresenter extends Presenter{
    /**
     * 获取订单信息
     */
    void getOrderInfo(String orderId, boolean type);
}
