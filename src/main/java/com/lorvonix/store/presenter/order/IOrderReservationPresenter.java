/*
 * Declares reservation requests: a paged list of reservation orders, deleting one by its ID, and
 * confirming an order that carries a subscribeOrderId.
 */
package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;

public interface IOrderReservationPresenter extends Presenter {



    void getReservationOrderList(int pageNum, int pageSize);

    void deleteReservationOrder(String subscribeOrder);

    /**
     * 预约下单
     */
    void getCreateOrderInfoV2(String productId, String couponId, boolean gaveUpUseCoupon, String userId,
                              String reqTag, int newBuyerBenefits, String orderState, String relevanceOrderID, boolean chooseInsurance, String cardId, int leaseCycle, String subscribeOrderId);


}
