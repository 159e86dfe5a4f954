/*
 * Declares the renewal flow: confirm the renewal terms, place the order through the V2 call, or
 * cancel it.
 */
package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;

public interface IOrderRenewPresenter extends Presenter {
    /**
     * 续租
     */
    void orderToRenew(String productId, String couponId, boolean gaveUpUseCoupon, String userId,
                    String reqTag, int newBuyerBenefits, String orderState, String relevanceOrderID
            ,int type, String cardId, int leaseCycle);

    void getPayOrderInfoV2(OrderPlaceRequest request);

    /**
     * Spelled canelOrder, as in ICreateOrderPresenter, so implementations must override that exact
     * name.
     */
    void canelOrder(String orderId, OrderCancelRequest orderCancelRequest);

}
