/*
 * Declares order-list actions: a list paged by pageNum and pageSize and filtered by orderState,
 * plus cancel, delete, shipping reminder, payment and two re-lease calls.
 */
package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;

public interface IOrderPresenter extends Presenter {

    void getUserOrderList(int orderState, int pageNum, int pageSize);

    void cancelOrder(String orderId, OrderCancelRequest orderCancelRequest);

    /**
     * 重新租赁
     */
    void orderToBuy(String productId, String couponId, boolean gaveUpUseCoupon, String userId,
                    String reqTag, int newBuyerBenefits, String orderState, String relevanceOrderID,
                    int orderType, String cardId, int leaseCycle);

    /**
     * 续租
     */
    void orderToRenew(String productId, String couponId, boolean gaveUpUseCoupon, String userId,
                    String reqTag, int newBuyerBenefits, String orderState, String relevanceOrderID, int type,
                      String cardId, int leaseCycle);

    /**
     * Takes only an order ID. OrderDetailPresenter's method of the same name sends a reminder
     * rather than shipping.
     */
    void shipOrder(String orderId);

    void getPayOrderInfo(OrderPlaceRequest request);

    void deleteOrder(String orderId);
}
