/*
 * Declares callbacks for a Weixin login and binding screen: Weixin user info, a code as
 * WeixinInfoResponse, third-party login success or failure, and binding.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.networkapi.response.WeixinInfoResponse;
import com.lorvonix.store.networkapi.response.WeixinUserInfoResponse;

/**
 * @描述 微信登录绑定页面对应的接口
 */

public interface WeixinView extends MvpView {
    void weixinUserInfo(WeixinUserInfoResponse weixinUserInfoResponse);

    void thirdPartLogin(UserResponse res);

    /**
     * Also carries the WeixinInfoResponse, so the implementer still holds the Weixin data after a
     * failed login.
     */
    void thirdPartLoginFail(int code, String msg, WeixinInfoResponse weixinInfoResponse);

    void getWeixinCode(WeixinInfoResponse weixinInfoResponse);

    void weixinBind();
}
