/*
 * Presenter for the buy dialog. It sends order confirmation requests built from an
 * OrderConfirmRequest through OrderModel, in two forms, and fetches user info for a given id,
 * sending each result to BuyDialogView. The two constructors differ only in whether a progress
 * dialog view is handed to the base presenter. All three request methods pass
 * getProgressDialogView() to their WrapSubscriber.
 */
package com.lorvonix.store.presenter.details.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.OrderConfirmRequest;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.details.IBuyDialogPresenter;
import com.lorvonix.store.view.BuyDialogView;

public class BuyDialogPresenter extends BasePresenter<BuyDialogView> implements IBuyDialogPresenter  {


    /**
     * With this constructor no progress dialog view is given to the base presenter, while the
     * request methods still ask for one through getProgressDialogView.
     */
    public BuyDialogPresenter(BuyDialogView mvpView) {
        super(mvpView);
    }

    public BuyDialogPresenter(BuyDialogView mvpView, ProgressDialogView progressDialogView) {
        super(mvpView, progressDialogView);
    }




    //获取确认订单信息
    @Override
    public void confirmOrder(OrderConfirmRequest orderConfirmRequest) {
        // The first eight request fields are passed positionally, in the order getConfirmOrderInfo
        // expects. The insurance flag, card id and trial days that the V2 call takes are not sent.
        addSubscription(OrderModel.getConfirmOrderInfo(
                 orderConfirmRequest.getProductId(),
                orderConfirmRequest.getUserId(),
                 orderConfirmRequest.isGiveUpUseCoupon(),
                 orderConfirmRequest.getUserCouponId(),
                 orderConfirmRequest.getAddressId(),
                 orderConfirmRequest.getSaleType(),
                 orderConfirmRequest.getProductTrialPriceId(),
                 orderConfirmRequest.getRelationOrderCode()
        ).subscribe(new WrapSubscriber(new SuccessAction<OrderConfirmResponse>() {
            @Override
            public void onSuccess(OrderConfirmResponse response) {
                getMvpView().confirmOrder(response);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // A failure is shown only as a toast of the server message; the view is not told.
                ToastUtil.toast(msg);
            }
        },getProgressDialogView())));
    }

    //获取确认订单信息V2.
    @Override
    public void confirmOrderV2(OrderConfirmRequest orderConfirmRequest) {
        // This uses the same positional mapping as confirmOrder plus the insurance flag. The card
        // id and trial days slots get fixed literals instead of the request's values, unlike
        // BagDetailsPresenter.confirmOrderV2, which reads them from the request.
        addSubscription(OrderModel.getConfirmOrderInfoV2(
                orderConfirmRequest.getProductId(),
                orderConfirmRequest.getUserId(),
                orderConfirmRequest.isGiveUpUseCoupon(),
                orderConfirmRequest.getUserCouponId(),
                orderConfirmRequest.getAddressId(),
                orderConfirmRequest.getSaleType(),
                orderConfirmRequest.getProductTrialPriceId(),
                orderConfirmRequest.getRelationOrderCode(),
                orderConfirmRequest.isUseInsurance(),
                "default",
                1,""
        ).subscribe(new WrapSubscriber(new SuccessAction<OrderConfirmV2Response>() {
            @Override
            public void onSuccess(OrderConfirmV2Response response) {
                // getOrderOptionErrorCode is not checked here: every successful reply goes to
                // confirmOrderV2, while failures go to showError with the code and message.
                getMvpView().confirmOrderV2(response);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code, msg);
            }
        },getProgressDialogView())));

    }


    @Override
    public void getUserInfo(String userId) {
        // The user id is an argument rather than a getUserId lookup, so the caller picks whose
        // info is loaded. Only success reaches the view.
        addSubscription(UserModel.getUserInfo(userId)
                .subscribe(new WrapSubscriber(new SuccessAction<UserResponse>() {

                    @Override
                    public void onSuccess(UserResponse response) {
                        getMvpView().getUserInfoSuccess(response);
                    }
                },getProgressDialogView())));
    }
}
