/*
 * Serves the reservation orders: it pages the reservation list, fetches a confirmation quote that
 * turns a reservation into an order, and deletes a reservation. Every request goes through a
 * WrapSubscriber with success and error actions and is registered with addSubscription. None of
 * them passes the progress dialog view, even though the constructor receives one. List and quote
 * failures reach the view with their codes.
 */
package com.lorvonix.store.presenter.order.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.ProductSubscribeOrderListResponse;
import com.lorvonix.store.presenter.order.IOrderReservationPresenter;
import com.lorvonix.store.view.OrderReservationView;

public class OrderReservationPresenter extends BasePresenter<OrderReservationView> implements IOrderReservationPresenter {

    public OrderReservationPresenter(OrderReservationView orderReservationView, ProgressDialogView progressDialogView) {
        super(orderReservationView, progressDialogView);
    }

    /**
     * No user id is sent, only pageNum and pageSize. The whole paged response object is passed to
     * the view, not a bare list.
     */
    @Override
    public void getReservationOrderList(int pageNum, int pageSize) {
        addSubscription(OrderModel.getReservationOrderList(pageNum, pageSize).subscribe(
                new WrapSubscriber<>(new SuccessAction<ProductSubscribeOrderListResponse>() {
                    @Override
                    public void onSuccess(ProductSubscribeOrderListResponse productSubscribeOrderListResponses) {
                        getMvpView().getReservationOrderList(productSubscribeOrderListResponses);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showError(code, errorMsg);
                    }
                })));
    }

    /**
     * The twelve arguments go to getConfirmOrderInfoV2 in the exact order it declares them.
     * Reordering them here would silently swap same-typed values such as the several String ids.
     * This variant takes who, planId and subscribeOrderId, among others, where the Rent variant
     * takes productId, orderType and trialDays.
     */
    @Override
    public void getCreateOrderInfoV2(String selectedProductSpecId, String who, boolean isProtection, String selectedUserProductCouponId, String selectedUserProductAddressId, int orderSaleType, String selectedProductTrialPriceId, String productSubscribeOrderId, boolean useAppleWatch, String currentChoosedUserCardId, int planId, String subscribeOrderId) {
        addSubscription(OrderModel.getConfirmOrderInfoV2(selectedProductSpecId, who, isProtection,
                selectedUserProductCouponId, selectedUserProductAddressId, orderSaleType, selectedProductTrialPriceId,
                productSubscribeOrderId, useAppleWatch, currentChoosedUserCardId, planId, subscribeOrderId).subscribe(
                new WrapSubscriber<>(new SuccessAction<OrderConfirmV2Response>() {
                    @Override
                    public void onSuccess(OrderConfirmV2Response orderConfirmV2Response) {
                        getMvpView().getOrderInfoV2(orderConfirmV2Response);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().orderInfoFail(code, errorMsg);
                    }
                })));
    }

    @Override
    public void deleteReservationOrder(String id) {
        // The success body is ignored, and deleteSuccess carries no id, so the view has to track
        // which reservation was removed.
        addSubscription(OrderModel.deleteReservationOrder(id).subscribe(
                new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse msgResponse) {
                        getMvpView().deleteSuccess();
                    }
                }, new ErrorAction() {
                    // The body is empty, so a failed delete leaves the view untouched and shows
                    // nothing.
                    @Override
                    public void onError(int code, String errorMsg) {
                    }
                })));
    }
}
