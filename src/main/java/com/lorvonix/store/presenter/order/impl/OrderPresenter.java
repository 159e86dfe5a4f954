/*
 * Drives the user's order list: it loads paged orders, fetches buy and renew confirmation quotes,
 * places, cancels and deletes orders, and sends a ship reminder. Each method builds an OrderModel
 * call and subscribes to it with a WrapSubscriber that holds a success action and usually an error
 * action. It then registers the subscription with the base presenter through addSubscription.
 * Results go back to MyOrderView, and most failures are shown as a toast instead of reaching the
 * view. Every call except the list load also passes the constructor's progress dialog view to the
 * subscriber.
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
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.presenter.order.IOrderPresenter;
import com.lorvonix.store.view.MyOrderView;

import java.util.List;

public class OrderPresenter extends BasePresenter<MyOrderView> implements IOrderPresenter {
    public OrderPresenter(MyOrderView myOrderView, ProgressDialogView progressDialogView) {
        super(myOrderView, progressDialogView);
    }

    /**
     * The user id comes from the base presenter's getUserId, not from the caller. orderStatus,
     * pageNum and pageSize pass straight through. Unlike the action methods, a failure goes to the
     * view with both its code and its message instead of becoming a toast.
     */
    @Override
    public void getUserOrderList(int orderStatus, int pageNum, int pageSize) {
        addSubscription(OrderModel.getUserOrderList(getUserId(), orderStatus, pageNum, pageSize).subscribe(
                new WrapSubscriber<>(new SuccessAction<List<OrderListResponse>>() {
                    @Override
                    public void onSuccess(List<OrderListResponse> myOrderListResponses) {
                        getMvpView().refreshMyOrderList(myOrderListResponses);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showError(code, errorMsg);
                    }
                })));
    }

    /**
     * This sends the same getConfirmOrderInfoV2Rent request as orderToRenew, and the two differ
     * only in the view callback. The orderId parameter is captured by the anonymous success action
     * and handed back with the quote through buySuccessV2. That lets the view tie the result to
     * the order it asked about.
     */
    @Override
    public void orderToBuy(String productId, String selectedResultSpecId, boolean isProtected, String couponId, String currentChoosedAddress, int orderSaleType, String productTrialPriceId, String orderId, int orderType, String currentChoosedUserCardId, int trialDays) {
        addSubscription(OrderModel.getConfirmOrderInfoV2Rent(productId, selectedResultSpecId, isProtected,
                couponId, currentChoosedAddress, orderSaleType, productTrialPriceId,
                orderId, orderType, currentChoosedUserCardId, trialDays).subscribe(
                new WrapSubscriber<>(new SuccessAction<OrderConfirmV2Response>() {
                    @Override
                    public void onSuccess(OrderConfirmV2Response data) {
                        getMvpView().buySuccessV2(data, orderId);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    // 立即结账
    @Override
    public void getPayOrderInfo(OrderPlaceRequest orderPlaceRequest) {
        // Places the order from a request the caller has already built. The OrderBaseInfoDto
        // result goes to the view's getPayOrderInfo.
        addSubscription(OrderModel.placeOrder(orderPlaceRequest).subscribe(
                new WrapSubscriber<>(new SuccessAction<OrderBaseInfoDto>() {
                    @Override
                    public void onSuccess(OrderBaseInfoDto orderBaseInfoDto) {
                        getMvpView().getPayOrderInfo(orderBaseInfoDto);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        // The int code and the message are joined with no separator. For example,
                        // code 1001 and message "stock out" give the toast text "1001stock out".
                        ToastUtil.toast(code + errorMsg);
                    }
                }, getProgressDialogView())));
    }

    // 取消订单
    @Override
    public void cancelOrder(String id, OrderCancelRequest orderCancelRequest) {
        // The response body is ignored. Any success delivery calls cancelSuccess with no data, so
        // the view must already know which order it cancelled.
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

    // 提醒发货
    @Override
    public void shipOrder(String id) {
        // The view's remindOrder runs only when the response flag is true. A false flag ends with
        // no callback and no toast. No error action is passed to the subscriber here.
        addSubscription(OrderModel.reminderOrder(id).subscribe(
                new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse msgResponse) {
                        if (msgResponse.isFlag()) {
                            getMvpView().remindOrder();
                        }
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void orderToRenew(String productId, String selectedResultSpecId, boolean isProtected, String couponId, String currentChoosedAddress,
                             int orderSaleType, String productTrialPriceId, String orderId, int orderType, String currentChoosedUserCardId, int trialDays) {
        // This takes the same eleven arguments, in the same order, as orderToBuy. The only
        // difference is that renewSuccess receives the quote together with the captured orderId.
        addSubscription(OrderModel.getConfirmOrderInfoV2Rent(productId, selectedResultSpecId, isProtected,
                couponId, currentChoosedAddress, orderSaleType, productTrialPriceId,
                orderId, orderType, currentChoosedUserCardId, trialDays).subscribe(
                new WrapSubscriber<>(new SuccessAction<OrderConfirmV2Response>() {
                    @Override
                    public void onSuccess(OrderConfirmV2Response data) {
                        getMvpView().renewSuccess(data, orderId);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void deleteOrder(String orderId) {
        // The view's delete callback is given the captured orderId, not anything read from the
        // response. The response body is unused.
        addSubscription(OrderModel.deleteOrder(orderId).subscribe(
                new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse response) {
                        getMvpView().delete(orderId);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }
}
