/*
 * Declares the Weixin login path: handling a client code, fetching the Weixin user info, logging
 * in with that WeixinInfoResponse plus a third-party login request, and bindView for the
 * phone-binding result. Each step except bindView takes an Android Context.
 */
package com.lorvonix.store.presenter.user;

import android.content.Context;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.UserBindThirdPartAccountRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartLoginRequest;
import com.lorvonix.store.networkapi.response.WeixinInfoResponse;

public interface IWeixinPresenter extends Presenter {
    /**
     * 获取客户端微信code
     */
    void getWeixinCode(Context mContext,String code);

    /**
     * 获取微信用户信息
     */
    void getWeixinUserInfo(Context mContext, String code);

    /**
     * 微信第三方登录
     * @param userThirdPartLoginRequest
     */
    void UserThirdPartLogin(Context context, WeixinInfoResponse weixinInfoResponse, UserThirdPartLoginRequest userThirdPartLoginRequest);

    /**
     * 绑定手机号返回
     * @param userBindThirdPartAccountRequest
     */
    void bindView(UserBindThirdPartAccountRequest userBindThirdPartAccountRequest);
}
