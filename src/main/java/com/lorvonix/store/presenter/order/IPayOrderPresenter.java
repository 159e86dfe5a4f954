/*
 * Declares payment actions for an order: WeChat or Alipay payment info, account payment,
 * cancellation and saving user info.
 */
package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;

public interface IPayOrderPresenter extends Presenter {

    /**
     * @param payType 支付方式
     */
    void getWeixinInfo(String orderId, String couponId, String payType, boolean type);

    /**
     * Unlike getWeixinInfo, takes no coupon or pay type, only the order ID and the flag.
     */
    void getAlipayInfo(String orderId, boolean type);

    void saveUserInfo();

    void accountPay(String orderId);

    void cancelOrder(String orderId, OrderCancelRequest orderCancelRequest);

}
