/*
 * Declares the callbacks an order payment screen implements: Alipay or WeChat payment data, user
 * info, cancellation, account success, and a failure with code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.AlipayOrderResponse;
import com.lorvonix.store.networkapi.response.OrderWeChatPayResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

/**
 * @描述 订单支付页面对应的接口
 */
public interface PayOrderView extends MvpView {
    void getFailPayInfo(int code, String msg);

    void saveUserInfo(UserResponse userInfo);

    void getAlipaySuccess(AlipayOrderResponse response);

    void gerWeixinSuccess(OrderWeChatPayResponse response);

    void cancelSuccess();

    void accountSuccess();
}
