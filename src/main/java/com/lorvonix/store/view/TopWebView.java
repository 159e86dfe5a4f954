/*
 * Declares callbacks a link screen implements: loaded user info, and a user card order result as
 * PlaceUserCardOrderResponse.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.PlaceUserCardOrderResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

/**
 * 链接接口
 */
public interface TopWebView extends MvpView {

    void getUserInfoSuccess(UserResponse userInfo);

    void userCardCreateOrder(PlaceUserCardOrderResponse cardOrderResponse);
}
