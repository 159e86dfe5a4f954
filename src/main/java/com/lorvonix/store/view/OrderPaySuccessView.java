/*
 * Declares one callback that hands a payment success screen the order's OrderDetailResponse.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;

/**
 * @描述 订单支付成功页面对应的接口
 */
public interface OrderPaySuccessView extends MvpView {
    void orderInfo(OrderDetailResponse orderDetailResponse);
}
