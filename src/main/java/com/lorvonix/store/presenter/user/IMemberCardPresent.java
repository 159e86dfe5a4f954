/*
 * Declares the member-card flow: load user info, the current cards and page config, create a card
 * order, pay by balance, Weixin or Alipay, or redeem a card with a user id and code. The payment
 * methods take PayCardRequest or PayCardPayRequest objects rather than the order request.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.MemberCardOrderRequest;
import com.lorvonix.store.networkapi.request.PayCardPayRequest;
import com.lorvonix.store.networkapi.request.PayCardRequest;

public interface IMemberCardPresent extends Presenter {
    /**
     * 获取用户信息
     */
    void getUserInfo();

    /**
     * 当前会员卡
     */
    void userCardList();

    /**
     * 选择价格
     * @param memberCardOrderRequest
     */
    void cardCreateOrder(MemberCardOrderRequest memberCardOrderRequest);

    /**
     * 余额支付
     * @param payCardRequest
     */
    void userCardAccount(PayCardRequest payCardRequest);

    /**
     * 微信支付
     * @param payCardPayRequest
     */
    void userCardWeixin(PayCardPayRequest payCardPayRequest);

    /**
     * 支付宝支付
     * @param payCardPayRequest
     */
    void userCardAlipay(PayCardPayRequest payCardPayRequest);

    /**
     * 兑换会员卡
     * @param code
     */
    void getConfirmCard(String userId , String code);

    /**
     * 会员页面配置
     */
    void getConfig();
}
