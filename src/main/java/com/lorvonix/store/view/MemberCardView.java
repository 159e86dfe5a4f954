/*
 * Callbacks for a membership card flow: a card list, a card order and a placed-order response,
 * then payment results through Alipay, WeChat, or an account payment that delivers a MsgResponse,
 * each with its own type. User info and app config arrive separately.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.AlipayOrderResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderWeChatPayResponse;
import com.lorvonix.store.networkapi.response.PlaceUserCardOrderResponse;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

import java.util.List;

public interface MemberCardView extends MvpView {
    void getCardOrder(UserCardResponse userCardResponse);

    void userCardList(List<UserCardResponse> list);

    void userCardCreateOrder(PlaceUserCardOrderResponse placeResponse);

    void userCardAlipay(AlipayOrderResponse alipayOrderResponse);

    void userCardPayAccount(MsgResponse msgResponse);

    void userCardWeixin(OrderWeChatPayResponse orderWeChatPayResponse);

    void getUserInfo(UserResponse userResponse);

    /**
     * Takes the message first and the code second, the reverse of the other views here.
     */
    void showErrorInfo(String errorMsg,int errorCode);

    void getConfig(APPConfigResponse appConfigResponse);
}
