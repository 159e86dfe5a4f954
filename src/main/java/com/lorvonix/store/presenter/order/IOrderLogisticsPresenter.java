/*
 * Declares one request for an order's logistics information, looked up by order ID.
 */
package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;

public interface IOrderLogisticsPresenter extends Presenter {
    void getLogisticsInfo(String orderId);
}
