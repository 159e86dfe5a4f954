/*
 * Backs order payment: it requests Alipay or WeChat payment parameters, pays from the account
 * balance, cancels the order, and refreshes the current user's info. Each request is subscribed
 * through a WrapSubscriber and registered with addSubscription. The payment and cancel calls also
 * pass the progress dialog view given to the constructor. Alipay, WeChat and cancel failures
 * become toasts, account-pay failures go to the view with their codes, and the user-info refresh
 * supplies no error action.
 */
package com.lorvonix.store.presenter.order.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.response.AlipayOrderResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderWeChatPayResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.order.IPayOrderPresenter;
import com.lorvonix.store.view.PayOrderView;

public class PayOrderPresenter extends BasePresenter<PayOrderView> implements IPayOrderPresenter {
    public PayOrderPresenter(PayOrderView payOrderView, ProgressDialogView progressDialogView) {
        super(payOrderView, progressDialogView);
    }

    // 支付宝支付
    @Override
    public void getAlipayInfo(String id, boolean isReletOrder) {
        // isReletOrder passes unchanged to OrderModel.alipayOrder. The AlipayOrderResponse reaches
        // the view as it was received.
        addSubscription(OrderModel.alipayOrder(id, isReletOrder).subscribe(
                new WrapSubscriber<>(new SuccessAction<AlipayOrderResponse>() {
                    @Override
                    public void onSuccess(AlipayOrderResponse alipayOrderResponse) {
                        getMvpView().getAlipaySuccess(alipayOrderResponse);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    // 微信支付
    @Override
    public void getWeixinInfo(String id, String spbillCreateIp, String openCode, boolean isReletOrder) {
        // The order id, spbillCreateIp, openCode and isReletOrder are forwarded to
        // OrderModel.payOrder in that order. The view receives the full OrderWeChatPayResponse.
        addSubscription(OrderModel.payOrder(id, spbillCreateIp, openCode, isReletOrder).subscribe(
                new WrapSubscriber<>(new SuccessAction<OrderWeChatPayResponse>() {
                    @Override
                    public void onSuccess(OrderWeChatPayResponse orderWeChatPayResponse) {
                        getMvpView().gerWeixinSuccess(orderWeChatPayResponse);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    // 取消订单
    @Override
    public void cancelOrder(String id, OrderCancelRequest orderCancelRequest) {
        // Sends the same cancel request as OrderPresenter.cancelOrder. The response body is
        // unused.
        addSubscription(OrderModel.orderCancel(id, orderCancelRequest).subscribe(
                new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse msgResponse) {
                        getMvpView().cancelSuccess();
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void saveUserInfo() {
        // Fetches the user record for the id from getUserId and hands it to the view's
        // saveUserInfo. No error action and no progress dialog view are passed, so only success
        // reaches the view.
        addSubscription(UserModel.getUserInfo(getUserId()).subscribe(
                new WrapSubscriber<>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse userResponse) {
                        getMvpView().saveUserInfo(userResponse);
                    }
                })));
    }

    @Override
    public void accountPay(String id) {
        // Pays the order from the account. Unlike the Alipay and WeChat calls, a failure is not
        // toasted here but passed with its code to getFailPayInfo. Success gives the view no
        // response data.
        addSubscription(OrderModel.accountPay(id).subscribe(
                new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse msgResponse) {
                        getMvpView().accountSuccess();
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().getFailPayInfo(code, errorMsg);
                    }
                }, getProgressDialogView())));
    }
}
