/*
 * Fetches an order's express tracking data from OrderModel and passes it to OrderLogisticsView's
 * success method. The only constructor requires a progress dialog view, yet the request passes
 * none to WrapSubscriber and sets no ErrorAction. As a result, the view hears only about success.
 */
package com.lorvonix.store.presenter.order.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.networkapi.response.ExpressResponse;
import com.lorvonix.store.presenter.order.IOrderLogisticsPresenter;
import com.lorvonix.store.view.OrderLogisticsView;

public class OrderLogisticsPresenter extends BasePresenter<OrderLogisticsView> implements IOrderLogisticsPresenter {
    public OrderLogisticsPresenter(OrderLogisticsView orderLogisticsView, ProgressDialogView progressDialogView) {
        super(orderLogisticsView, progressDialogView);
    }

    @Override
    public void getLogisticsInfo(String orderId) {
        // Only orderId is sent, and the ExpressResponse goes to the view unchanged.
        addSubscription(OrderModel.getOrderExpressInfo(orderId)
                        .subscribe(new WrapSubscriber<>(new SuccessAction<ExpressResponse>() {
                            @Override
                            public void onSuccess(ExpressResponse data) {
                                getMvpView().getLogisticsfoSuccess(data);
                            }
                        }))
        );

    }
}
