/*
 * Drives the order-confirmation screen: fetching confirmation data, placing the order, cancelling
 * it, adding the product to likes and loading agreement content. Each action makes one model call
 * whose result is forwarded to CreateOrderView. Each subscription goes to addSubscription, and
 * WrapSubscriber sends the outcome to a success or error callback. Error handling differs from
 * call to call: some show a toast, some forward the code to a view method, and collect and
 * getProductVo pass no ErrorAction. getCreateOrderInfoV2, collect and getProductVo also pass no
 * progress dialog.
 */
package com.lorvonix.store.presenter.order.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.model.UserLikeModel;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDto;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.presenter.order.ICreateOrderPresenter;
import com.lorvonix.store.view.CreateOrderView;

public class CreateOrderPresenter extends BasePresenter<CreateOrderView> implements ICreateOrderPresenter {


    /**
     * Built without a progress dialog view. Calls below still pass getProgressDialogView(), and
     * BasePresenter decides what that returns in this case.
     */
    public CreateOrderPresenter(CreateOrderView createOrderView) {
        super(createOrderView);
    }

    /**
     * Passes the dialog view to BasePresenter along with the screen view. Calls below get it back
     * through getProgressDialogView().
     */
    public CreateOrderPresenter(CreateOrderView createOrderView, ProgressDialogView progressDialogView) {
        super(createOrderView, progressDialogView);
    }

    @Override
    public void getCreateOrderInfo(String productId, String userId, boolean giveUpUseCoupon, String userCouponId,
                                   String addressId, int saleType, String productTrialPriceId, String relationOrderCode) {

        // The eight arguments go to OrderModel in the order they are declared. This call passes
        // the progress dialog to WrapSubscriber.
        addSubscription(OrderModel.getConfirmOrderInfo(productId, userId, giveUpUseCoupon, userCouponId,
                addressId, saleType, productTrialPriceId, relationOrderCode)
                .subscribe(new WrapSubscriber<>(new SuccessAction<OrderConfirmResponse>() {
                    @Override
                    public void onSuccess(OrderConfirmResponse data) {
                        getMvpView().getOrderInfo(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        // Errors here only show a toast with the message. The view gets no
                        // callback, and the code is dropped.
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));

    }

    @Override
    public void getCreateOrderInfoV2(String productId, String userId, boolean giveUpUseCoupon, String userCouponId,
                                     String addressId, int saleType, String productTrialPriceId, String relationOrderCode, boolean useInsurance, String currentChoosedUserCardId, int trialDays, String subscribeOrderId) {
        // V2 adds insurance, card, trial days and reservation ID to the request. Unlike
        // getCreateOrderInfo, it passes no progress dialog.
        addSubscription(OrderModel.getConfirmOrderInfoV2(productId, userId, giveUpUseCoupon, userCouponId,
                addressId, saleType, productTrialPriceId, relationOrderCode, useInsurance, currentChoosedUserCardId, trialDays, subscribeOrderId)
                .subscribe(new WrapSubscriber<>(new SuccessAction<OrderConfirmV2Response>() {
                    @Override
                    public void onSuccess(OrderConfirmV2Response data) {
                        getMvpView().getOrderInfoV2(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        // Failure goes to the view with both code and message instead of a toast.
                        getMvpView().orderInfoFail(code, errorMsg);
                    }
                })));

    }

    /**
     * Failure is sent to payOrderFail with its code.
     */
    @Override
    public void getPayOrderInfo(OrderPlaceRequest request) {
        // The view receives the OrderBaseInfoDto that placeOrder returns. The V2 method below
        // returns an OrderDto through a different view method.
        addSubscription(OrderModel.placeOrder(request)
                .subscribe(new WrapSubscriber<>(new SuccessAction<OrderBaseInfoDto>() {
                    @Override
                    public void onSuccess(OrderBaseInfoDto data) {
                        getMvpView().getPayOrderInfo(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().payOrderFail(code, errorMsg);
                    }
                }, getProgressDialogView()))
        );
    }

    /**
     * Like getPayOrderInfo, failure is sent to payOrderFail with its code.
     */
    @Override
    public void getPayOrderInfoV2(OrderPlaceRequest request) {
        // Differs from getPayOrderInfo only in the model call, placeOrderV2, and in the result
        // type and view method on success.
        addSubscription(OrderModel.placeOrderV2(request)
                .subscribe(new WrapSubscriber<>(new SuccessAction<OrderDto>() {
                    @Override
                    public void onSuccess(OrderDto data) {
                        getMvpView().getPayOrderInfoV2(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().payOrderFail(code, errorMsg);
                    }
                }, getProgressDialogView()))
        );
    }

    @Override
    public void collect(UserLikeRequest userLikeRequest) {
        // The user ID comes from getUserId(), not from the request, and the third argument is
        // passed as null.
        addSubscription(UserLikeModel.addUserLikeProduct(getUserId(), userLikeRequest, null)
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        // The view is told only when the response flag is true. A false flag
                        // leaves the view untouched, and this request has no ErrorAction.
                        if (data.isFlag()) {
                            getMvpView().collected();
                        }
                    }
                })));
    }

    @Override
    public void canelOrder(String orderId, OrderCancelRequest orderCancelRequest) {
        // Reports success on any response without checking the MsgResponse flag, unlike collect.
        // Errors become a toast, and the progress dialog is passed.
        addSubscription(OrderModel.orderCancel(orderId, orderCancelRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        getMvpView().canelOrder();
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void getProductVo(int type) {
        // type is passed to ProductModel.productVo unchanged. There is no ErrorAction and no
        // progress dialog, so the view hears only about success.
        addSubscription(ProductModel.productVo(type)
                .subscribe(new WrapSubscriber<>(new SuccessAction<ProductContentVo>() {
                    @Override
                    public void onSuccess(ProductContentVo data) {
                        getMvpView().getProductVo(data);
                    }
                })));
    }


}
