/*
 * Declares binding and unbinding two third-party account kinds, Weibo and Weixin. Both bind
 * methods share UserBindThirdPartAccountRequest and both unbind methods share
 * UserUnBindThirdPartAccountRequest, so the same request types serve either account kind.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.UserBindThirdPartAccountRequest;
import com.lorvonix.store.networkapi.request.UserUnBindThirdPartAccountRequest;

public interface IUserThirdPresnter extends Presenter {
    /**
     * 解除绑定微博
     *
     * @param userUnBindThirdPartAccountRequest
     */
    void unBindWeiBo(UserUnBindThirdPartAccountRequest userUnBindThirdPartAccountRequest);

    /**
     * 绑定微博
     */
    void bindWeiBo(UserBindThirdPartAccountRequest userBindThirdPartAccountRequest);

    /**
     * 解除绑定微信
     *
     * @param userUnBindThirdPartAccountRequest
     */
    void unBindWeixin(UserUnBindThirdPartAccountRequest userUnBindThirdPartAccountRequest);

    /**
     * 绑定微信
     */
    void bindWeixin(UserBindThirdPartAccountRequest userBindThirdPartAccountRequest);
}
