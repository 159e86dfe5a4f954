/*
 * Declares the order-detail screen's requests: loading an order, cancelling or deleting it, a
 * shipping reminder, placing a payment order, and re-lease and renewal calls that share one
 * parameter list.
 */
package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;

public interface IOrderDetailPresenter extends Presenter {

    void getOrderInfo(String orderID);
    /**
     * isReletOrder selects the renewal form of the detail request. OrderDetailPresenter passes it
     * to the model unchanged.
     */
    void getOrderInfoV2(String orderID, boolean isReletOrder);

    void cancelOrder(String orderId, OrderCancelRequest orderCancelRequest);

    /**
     * 重新租赁
     */
    void orderToBuy(String productId, String userId, boolean giveUpUseCoupon, String userCouponId,
                    String addressId, int saleType, String productTrialPriceId, String relationOrderCode, int relationOrderType);

    /**
     * 续租
     */
    void orderToRenew(String productId, String userId, boolean giveUpUseCoupon, String userCouponId,
                    String addressId, int saleType, String productTrialPriceId, String relationOrderCode, int relationOrderType);

    void getPayOrderInfo(OrderPlaceRequest request);

    /**
     * In OrderDetailPresenter this sends a reminder through OrderModel.reminderOrder rather than
     * shipping anything.
     */
    void shipOrder(String orderId);

    void delete(String orderId);

}
