/*
 * Declares the callbacks a renewal screen implements: renewal confirmation, failure with code and
 * message, order cancellation, and order data as an OrderDto.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDto;

/**
 * @描述 续租页面对应的接口
 */
public interface OrderRenewView extends MvpView {
    void renewSuccess(OrderConfirmV2Response paySuccessResponse);

    void payOrderFail(int code, String msg);

    void canelOrder();

    void getPayOrderInfoV2(OrderDto orderDto);
}
