/*
 * Declares the login screen: phone login with an SMS code from sendCode, third-party login through
 * UserThirdPartLogin, and WeiBoUserInfo, which takes an Android Context, an access token and an
 * app key to load the authorized account's profile.
 */
package com.lorvonix.store.presenter.user;

import android.content.Context;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserPhoneLoginRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartLoginRequest;

public interface IUserPresenter extends Presenter {
    /**
     * 用户登录
     */
    void login(UserPhoneLoginRequest userPhoneLoginRequest);

    /**
     * 验证码
     *
     * @param smsSendCodeRequest
     */
    void sendCode(SmsSendCodeRequest smsSendCodeRequest);

    /**
     * 微博登录
     *
     * @param userThirdPartLoginRequest
     */
    void UserThirdPartLogin(UserThirdPartLoginRequest userThirdPartLoginRequest);

    /**
     * 微博授权信息
     *
     * @param appKey
     */
    void WeiBoUserInfo(Context context, String accessToken, String appKey);
}
