/*
 * Declares binding a phone number to a third-party account: sendCode requests an SMS code, and
 * phoneBind submits a UserThirdPartRegisterRequest.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartRegisterRequest;

public interface IPhoneBindPresenter extends Presenter {
    /**
     * 获取验证码
     *
     * @param smsSendCodeRequest
     */
    void sendCode(SmsSendCodeRequest smsSendCodeRequest);

    /**
     * 绑定手机号
     *
     * @param userThirdPartRegisterRequest
     */
    void phoneBind(UserThirdPartRegisterRequest userThirdPartRegisterRequest);
}
