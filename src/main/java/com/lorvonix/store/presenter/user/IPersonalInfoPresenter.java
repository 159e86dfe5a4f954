/*
 * Declares saving edited profile data from a UserUpdateInfoRequest and fetching the current user
 * info.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.UserUpdateInfoRequest;

public interface IPersonalInfoPresenter extends Presenter {

    /**
     * 保存用户信息
     * @param userUpdateInfoRequest
     */
    void saveUerInfo(UserUpdateInfoRequest userUpdateInfoRequest);

    /**
     * 用户信息
     */
    void getUserInfo();
}
