/*
 * Declares callbacks for a member center screen: membership card data, a card order result, user
 * info, and an error code with message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.PlaceUserCardOrderResponse;
import com.lorvonix.store.networkapi.response.UserCardResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

/**
 * @描述 会员中心信息页面对应的接口
 */
public interface UserMemberInfoView extends MvpView {
    void memberInfo(UserCardResponse userCardResponse);

    /**
     * Same signature as TopWebView.userCardCreateOrder.
     */
    void userCardCreateOrder(PlaceUserCardOrderResponse cardOrderResponse);

    void errorInfo(int code, String msg);

    void userInfo(UserResponse userInfo);
}
