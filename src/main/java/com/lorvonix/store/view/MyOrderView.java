/*
 * Declares the callbacks an order list screen implements, covering list refresh, reminders,
 * deletion, cancellation, payment info, and purchase or renewal confirmations.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderListResponse;

import java.util.List;

/**
 * @描述 我的订单页面对应的接口
 */
public interface MyOrderView extends MvpView {
    /**
     * The where string travels alongside the confirmation; this interface puts no limit on its
     * values.
     */
    void buySuccess(OrderConfirmResponse response,String where);

    void refreshMyOrderList(List<OrderListResponse> orderListResponseList);

    void remindOrder();

    void delete(String orderId);

    void showError(int code, String msg);

    void getPayOrderInfo(OrderBaseInfoDto baseInfoDto);

    /**
     * Counterpart of buySuccess that takes an OrderConfirmV2Response, with the same where
     * argument.
     */
    void buySuccessV2(OrderConfirmV2Response response,String where);

    void cancelSuccess();

    /**
     * Takes the same response type and where argument as buySuccessV2.
     */
    void renewSuccess(OrderConfirmV2Response response,String where);
}
