/*
 * Fetches an order's payment status and passes the returned order detail to the view. The request
 * is subscribed through a WrapSubscriber and registered with the base presenter by
 * addSubscription. Only a success action is given: no error action and no progress dialog view are
 * passed to the subscriber.
 */
package com.lorvonix.store.presenter.order.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;
import com.lorvonix.store.presenter.order.IOrderPaySuccessPresenter;
import com.lorvonix.store.view.OrderPaySuccessView;

public class OrderPaySuccessPresenter extends BasePresenter<OrderPaySuccessView> implements IOrderPaySuccessPresenter {
    public OrderPaySuccessPresenter(OrderPaySuccessView paySuccessView) {
        super(paySuccessView);
    }

    @Override
    public void getOrderInfo(String orderId, boolean isReletOrder) {
        // isReletOrder passes unchanged to OrderModel. The same orderInfo callback gets the detail
        // whether the flag is true or false.
        addSubscription(OrderModel.getOrderPayStatus(orderId, isReletOrder).subscribe(
                new WrapSubscriber<>(new SuccessAction<OrderDetailResponse>() {
                    @Override
                    public void onSuccess(OrderDetailResponse orderDetailResponse) {
                        getMvpView().orderInfo(orderDetailResponse);
                    }
                })));
    }
}
