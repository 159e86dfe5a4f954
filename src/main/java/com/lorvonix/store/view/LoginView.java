/*
 * Callbacks for code sending, login, and third-party login with its own coded failure;
 * weiBoGetUserInfo passes an access token string instead of a response.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.UserResponse;

public interface LoginView extends MvpView {

    void codeSendSuccess();

    void loginSuccess(UserResponse userResponse);

    void thirdPartLogin(UserResponse userResponse);

    void thirdPartLoginFail(int errorCode, String errorMsg);

    void weiBoGetUserInfo(String accessToken);
}
