/*
 * Declares callbacks for a user credit screen: user info, help configuration as APPConfigResponse,
 * zhima authorization data, and the MsgResponse from its callback.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.networkapi.response.UserZhimaAuthResponse;

/**
 * @描述 用户中心的信用情况页面对应的接口
 */
public interface UserCreditView extends MvpView {
    void getUserInfoSuccess(UserResponse userResponse);

    void getHelpInfo(APPConfigResponse appConfigResponse);

    void zhimaAuth(UserZhimaAuthResponse userZhimaAuthResponse);

    void zhimaCreditCallBack(MsgResponse msgResponse);

    /**
     * Takes no code or message, so an implementer cannot tell failures apart by their arguments.
     */
    void failBack();
}
