/*
 * Handles renewing a single order: it fetches a rent-confirmation quote, places the renewal
 * through the V2 place-order call, and cancels the order. Each request is wrapped in a
 * WrapSubscriber with success and error actions plus the base presenter's progress dialog view,
 * then registered with addSubscription. Quote and cancel failures become toasts. A place-order
 * failure goes to the view with its code.
 */
package com.lorvonix.store.presenter.order.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDto;
import com.lorvonix.store.presenter.order.IOrderRenewPresenter;
import com.lorvonix.store.view.OrderRenewView;

public class OrderRenewPresenter extends BasePresenter<OrderRenewView> implements IOrderRenewPresenter {
    public OrderRenewPresenter(OrderRenewView orderRenewView) {
        super(orderRenewView);
    }

    /**
     * This uses the same quote call as OrderPresenter, with orderNo in the order-id slot. Here the
     * view's renewSuccess receives only the response and not the order number.
     */
    @Override
    public void orderToRenew(String productId, String selectedResultSpecId, boolean isProtected, String couponId, String currentChoosedAddress,
                             int orderSaleType, String productTrialPriceId, String orderNo, int orderType, String currentChoosedUserCardId, int trialDays) {
        addSubscription(OrderModel.getConfirmOrderInfoV2Rent(productId, selectedResultSpecId, isProtected,
                couponId, currentChoosedAddress, orderSaleType, productTrialPriceId,
                orderNo, orderType, currentChoosedUserCardId, trialDays).subscribe(
                new WrapSubscriber<>(new SuccessAction<OrderConfirmV2Response>() {
                    @Override
                    public void onSuccess(OrderConfirmV2Response data) {
                        getMvpView().renewSuccess(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void getPayOrderInfoV2(OrderPlaceRequest orderPlaceRequest) {
        // placeOrderV2 yields an OrderDto rather than the OrderBaseInfoDto that placeOrder
        // returns. The success parameter is named orderBaseInfoDto but holds that OrderDto.
        // Failures reach payOrderFail with both code and message.
        addSubscription(OrderModel.placeOrderV2(orderPlaceRequest).subscribe(
                new WrapSubscriber<>(new SuccessAction<OrderDto>() {
                    @Override
                    public void onSuccess(OrderDto orderBaseInfoDto) {
                        getMvpView().getPayOrderInfoV2(orderBaseInfoDto);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().payOrderFail(code, errorMsg);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void canelOrder(String id, OrderCancelRequest orderCancelRequest) {
        // Sends the same orderCancel request as the other presenters. The success body is ignored,
        // and canelOrder on the view only signals that the call completed.
        addSubscription(OrderModel.orderCancel(id, orderCancelRequest).subscribe(
                new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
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
}
