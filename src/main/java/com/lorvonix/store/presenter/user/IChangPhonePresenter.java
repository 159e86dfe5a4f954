/*
 * Declares the phone-number change flow: sendCode requests an SMS verification code and
 * changePhone submits the modify request, as ChangPhonePresenter implements it.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserModifyPhoneRequest;

public interface IChangPhonePresenter extends Presenter {
    /**
     * 获取验证码
     * @param smsSendCodeRequest
     */
    void sendCode(SmsSendCodeRequest smsSendCodeRequest);

    /**
     * 修改手机号
     */
    void changePhone(UserModifyPhoneRequest userModifyPhoneRequest);
}
