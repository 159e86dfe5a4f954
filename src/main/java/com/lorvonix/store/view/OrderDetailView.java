/*
 * Declares the callbacks a single order detail screen implements: loading the order, shipping,
 * deletion, cancellation, payment info, and purchase or renewal results.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;

/**
 * @描述 订单详情页面对应的接口
 */
public interface OrderDetailView extends MvpView {
    void getOrderInfoSuccess(OrderDetailResponse orderDetailResponse);

    void shipOrder();

    /**
     * Unlike MyOrderView, the confirmation callbacks here take no where argument.
     */
    void buySuccess(OrderConfirmResponse response);

    void delete();

    void showError(int code, String msg);

    void getPayOrderInfo(OrderBaseInfoDto baseInfoDto);

    /**
     * Counterpart of buySuccess that takes an OrderConfirmV2Response.
     */
    void buySuccessV2(OrderConfirmV2Response response);

    void cancelSuccess();

    void renewSuccess(OrderConfirmV2Response response);
}
