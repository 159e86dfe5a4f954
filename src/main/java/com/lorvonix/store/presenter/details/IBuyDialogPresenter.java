/*
 * Contract for the buy dialog presenter: two forms of order confirmation built from one
 * OrderConfirmRequest, plus a user info lookup by id.
 */
package com.lorvonix.store.presenter.details;

import com.lorvonix.store.networkapi.request.OrderConfirmRequest;

public interface IBuyDialogPresenter {


    //获取确认订单信息.
    void confirmOrder(OrderConfirmRequest orderConfirmRequest);
    void confirmOrderV2(OrderConfirmRequest orderConfirmRequest);

    void getUserInfo(String userId);
}
