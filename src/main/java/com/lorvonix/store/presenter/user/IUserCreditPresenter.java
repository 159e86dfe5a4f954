/*
 * Declares the credit-authorization screen: loading user info by id, starting authorization from a
 * URL, posting the parsed callback request back, and loading help info.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.UserZhimaParseRequest;

public interface IUserCreditPresenter extends Presenter {

    /**
     * 获取用户信息
     */
    void getUserInfo(String userId);

    /**
     * 芝麻信用回调
     */
    void zhimaCreditCallBack(UserZhimaParseRequest userZhimaParseRequest);

    /**
     * 芝麻信用
     * @param url
     */
    void zhimaAuth(String url);

    /**
     * 需要的页面
     */
    void helpInfo();
}
