/*
 * Serves the order-detail screen: loading an order, cancelling or deleting it, sending a shipping
 * reminder, placing a payment order, and starting re-lease or renewal confirmation. Each action
 * makes one OrderModel call whose outcome is forwarded to OrderDetailView. Each subscription goes
 * to addSubscription, and WrapSubscriber chooses the success or error callback. Errors from the
 * two loading calls go to the view's showError, most action errors become toasts, and shipOrder
 * has no error handler. orderToBuy and orderToRenew make the same model request with the same
 * fixed trailing arguments and differ only in which view method receives the result.
 */
package com.lorvonix.store.presenter.order.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;
import com.lorvonix.store.presenter.order.IOrderDetailPresenter;
import com.lorvonix.store.view.OrderDetailView;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> implements IOrderDetailPresenter {


    /**
     * Built without a progress dialog view, although several actions below still pass
     * getProgressDialogView().
     */
    public OrderDetailPresenter(OrderDetailView orderDetailView) {
        super(orderDetailView);
    }

    /**
     * Passes the dialog view to BasePresenter. The action requests below fetch it through
     * getProgressDialogView().
     */
    public OrderDetailPresenter(OrderDetailView orderDetailView, ProgressDialogView progressDialogView) {
        super(orderDetailView, progressDialogView);
    }

    @Override

    public void getOrderInfo(String orderId) {
        // Order details come from OrderModel.getProductList. The result and any error go to the
        // view, and no progress dialog is passed.
        addSubscription(
                OrderModel.getProductList(orderId).subscribe(new WrapSubscriber<>(new SuccessAction<OrderDetailResponse>() {
                    @Override
                    public void onSuccess(OrderDetailResponse data) {
                        getMvpView().getOrderInfoSuccess(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showError(code, errorMsg);
                    }
                }))
        );

    }

    @Override
    public void getOrderInfoV2(String orderId, boolean isReletOrder) {
        // Handled like getOrderInfo, with isReletOrder passed to getProductListV2. Both versions
        // report through getOrderInfoSuccess, so the view cannot tell which one ran.
        addSubscription(
                OrderModel.getProductListV2(orderId, isReletOrder).subscribe(new WrapSubscriber<>(new SuccessAction<OrderDetailResponse>() {
                    @Override
                    public void onSuccess(OrderDetailResponse data) {
                        getMvpView().getOrderInfoSuccess(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showError(code, errorMsg);
                    }
                }))
        );
    }

    @Override
    public void cancelOrder(String orderId, OrderCancelRequest orderCancelRequest) {
        addSubscription(OrderModel.orderCancel(orderId, orderCancelRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        // Success is reported without looking at the MsgResponse flag.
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
    public void orderToBuy(String productId, String userId, boolean giveUpUseCoupon, String userCouponId,
                           String addressId, int saleType, String productTrialPriceId, String relationOrderCode, int relationOrderType) {
        // relationOrderType is forwarded, and the model also gets two fixed arguments, the string
        // "default" and 1, which this interface does not expose.
        addSubscription(OrderModel.getConfirmOrderInfoV2Rent(productId, userId, giveUpUseCoupon, userCouponId,
                addressId, saleType, productTrialPriceId, relationOrderCode, relationOrderType, "default", 1)
                .subscribe(new WrapSubscriber<>(new SuccessAction<OrderConfirmV2Response>() {
                    @Override
                    public void onSuccess(OrderConfirmV2Response data) {
                        // The result goes to buySuccessV2, while orderToRenew sends the same type
                        // of result to renewSuccess.
                        getMvpView().buySuccessV2(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {

                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void orderToRenew(String productId, String userId, boolean giveUpUseCoupon, String userCouponId, String addressId, int saleType, String productTrialPriceId, String relationOrderCode, int relationOrderType) {
        // Sends the same request as orderToBuy, including the fixed "default" and 1 arguments.
        // Only the success callback differs.
        addSubscription(OrderModel.getConfirmOrderInfoV2Rent(productId, userId, giveUpUseCoupon, userCouponId,
                addressId, saleType, productTrialPriceId, relationOrderCode, relationOrderType, "default", 1)
                .subscribe(new WrapSubscriber<>(new SuccessAction<OrderConfirmV2Response>() {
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
    public void getPayOrderInfo(OrderPlaceRequest request) {
        // Sends the same placeOrder request as CreateOrderPresenter.getPayOrderInfo, but errors
        // become a toast instead of a view callback.
        addSubscription(OrderModel.placeOrder(request)
                .subscribe(new WrapSubscriber<>(new SuccessAction<OrderBaseInfoDto>() {
                    @Override
                    public void onSuccess(OrderBaseInfoDto data) {
                        getMvpView().getPayOrderInfo(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        // The int is joined straight onto the message with no separator. For
                        // example, code 500 with message "fail" shows "500fail".
                        ToastUtil.toast(code + errorMsg);
                    }
                }, getProgressDialogView()))
        );
    }

    @Override
    public void shipOrder(String orderId) {
        // Calls reminderOrder, so it sends a reminder rather than changing the order. Only a true
        // flag reaches the view.
        addSubscription(OrderModel.reminderOrder(orderId)
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        // A false flag does nothing, and this request passes no ErrorAction, only
                        // the progress dialog.
                        if (data.isFlag()) {
                            getMvpView().shipOrder();
                        }
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void delete(String orderId) {
        // Like cancelOrder, this reports deletion success without checking the response flag.
        addSubscription(OrderModel.deleteOrder(orderId)
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        getMvpView().delete();
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }
}
