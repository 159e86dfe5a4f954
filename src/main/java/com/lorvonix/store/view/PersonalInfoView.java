/*
 * Declares callbacks a personal info screen gets when user info loads and when it is saved.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.UserResponse;

/**
 * @描述 个人信息页面对应的接口
 */

public interface PersonalInfoView extends MvpView {
    void getUserInfoSuccess(UserResponse userInfo);

    void saveUserInfoSuccess(UserResponse userInfo);
}
