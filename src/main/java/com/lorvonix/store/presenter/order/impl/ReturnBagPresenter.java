/*
 * Handles the give-back flow: it loads the give-back details for an order, submits the give-back,
 * and books a reservation return. Requests are subscribed through a WrapSubscriber and registered
 * with addSubscription. The detail load and the give-back submit pass the progress dialog view,
 * and the reservation return does not. The detail load supplies no error action, while the other
 * two show a toast on failure.
 */
package com.lorvonix.store.presenter.order.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.networkapi.request.GiveBackRequest;
import com.lorvonix.store.networkapi.request.SubscribingRequest;
import com.lorvonix.store.networkapi.response.GiveBackDetailResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.presenter.order.IReturnBagPresenter;
import com.lorvonix.store.view.ReturnBagView;

public class ReturnBagPresenter extends BasePresenter<ReturnBagView> implements IReturnBagPresenter {

    public ReturnBagPresenter(ReturnBagView returnBagView, ProgressDialogView progressDialogView) {
        super(returnBagView, progressDialogView);
    }

    @Override
    public void getReturnInfo(String id) {
        // Only a success action and the progress dialog view are passed. The detail response goes
        // to the view unchanged.
        addSubscription(
                OrderModel.orderGivebackDetail(id).subscribe(
                        new WrapSubscriber<>(new SuccessAction<GiveBackDetailResponse>() {
                            @Override
                            public void onSuccess(GiveBackDetailResponse giveBackDetailResponse) {
                                getMvpView().returnInfoSuccess(giveBackDetailResponse);
                            }
                        }, getProgressDialogView())));
    }

    @Override
    public void returnBackBag(GiveBackRequest giveBackRequest) {
        // Submits the caller's prepared GiveBackRequest as it is. The subscription is tied to this
        // presenter like every other request.
        addSubscription(
                OrderModel.orderGiveback(giveBackRequest).subscribe(
                        new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse msgResponse) {
                                // Success is reported only when the flag is true; a false flag
                                // ends silently.
                                if (msgResponse.isFlag()) {
                                    getMvpView().returnBackSuccess();
                                }
                            }
                        }, new ErrorAction() {
                            // The error message is shown so a failed return gives feedback.
                            @Override
                            public void onError(int code, String errorMsg) {
                                ToastUtil.toast(errorMsg);
                            }
                        }, getProgressDialogView())));
    }

    @Override
    public void reservationReturn(SubscribingRequest subscribingRequest) {
        // Unlike returnBackBag, no progress dialog view is passed and no response flag is checked.
        addSubscription(OrderModel.reservationReturn(subscribingRequest).subscribe(
                new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse msgResponse) {
                        // Success is reported for any success delivery, whatever the response
                        // holds.
                        getMvpView().reservationSuccess();
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        // The server's code and message are discarded. Every failure shows the
                        // same fixed prompt, which tells the user the reservation failed and asks
                        // them to book again.
                        ToastUtil.toast("预约失败，请重新预约");
                    }
                })));
    }
}
