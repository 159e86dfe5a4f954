/*
 * Callbacks for an order flow that uses two sets of types: confirmation arrives as
 * OrderConfirmResponse or OrderConfirmV2Response, and payment order info as OrderBaseInfoDto or
 * OrderDto. Confirmation and payment failures have separate coded callbacks, orderInfoFail and
 * payOrderFail, while collected and canelOrder are argument-less signals.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDto;
import com.lorvonix.store.networkapi.response.ProductContentVo;

public interface CreateOrderView extends MvpView {
    void getOrderInfo(OrderConfirmResponse orderResponse);

    void orderInfoFail(int code, String msg);

    void getPayOrderInfo(OrderBaseInfoDto orderBaseInfoDto);
    void getPayOrderInfoV2(OrderDto orderBaseInfoDto);

    void payOrderFail(int code, String msg);

    void getOrderInfoV2(OrderConfirmV2Response orderResponse);

    void getProductVo(ProductContentVo productContentVo);

    void collected();

    void canelOrder();
}
