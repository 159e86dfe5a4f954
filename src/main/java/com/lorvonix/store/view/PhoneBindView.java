/*
 * Declares callbacks for a phone binding screen: code sent, and binding success with a
 * UserResponse.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.UserResponse;

/**
 * @描述 手机号绑定页面对应的接口
 */
public interface PhoneBindView extends MvpView {
    void sendCodeSuccess();

    void bindSuccess(UserResponse userInfo);
}
