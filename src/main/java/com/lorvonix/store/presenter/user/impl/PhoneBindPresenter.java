/*
 * Binds a phone number through a third-party register request. sendCode asks SmsModel for an SMS
 * code. phoneBind submits a UserThirdPartRegisterRequest through UserModel.thirdPartRegister and
 * returns the resulting UserResponse to bindSuccess. The constructor requires a progress-dialog
 * view, and both methods pass it to their subscribers.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.SmsModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartRegisterRequest;
import com.lorvonix.store.networkapi.response.SmsSendCodeResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IPhoneBindPresenter;
import com.lorvonix.store.view.PhoneBindView;

/**
 * <p>手机绑定</p>
 */
public class PhoneBindPresenter extends BasePresenter<PhoneBindView> implements IPhoneBindPresenter {

    public PhoneBindPresenter(PhoneBindView bindView, ProgressDialogView progressDialogView) {
        super(bindView,progressDialogView);
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendCode(SmsSendCodeRequest smsSendCodeRequest) {
        addSubscription(SmsModel.sendCode(smsSendCodeRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<SmsSendCodeResponse>() {
                    @Override
                    public void onSuccess(SmsSendCodeResponse data) {
                        // Same check as IDCardPersenter.sendCode: only a code equal to the string
                        // "200" calls sendCodeSuccess. Any other code, including null, shows the
                        // toast.
                        if ("200".equals(data.getCode())) {
                            getMvpView().sendCodeSuccess();
                        } else {
                            ToastUtil.toast("验证码发送失败,请重新发送");
                        }
                    }
                }, getProgressDialogView())));

    }

    /**
     * 手机号绑定
     */
    @Override
    public void phoneBind(UserThirdPartRegisterRequest registerRequest) {
        // No getUserId() is added here, so the request object alone identifies the user being
        // registered.
        addSubscription(UserModel.thirdPartRegister(registerRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().bindSuccess(data);
                    }
                } ,new ErrorAction() {
            // Unlike sendCode, this supplies an ErrorAction. The server's msg is shown directly as
            // a toast, and the view gets no failure callback.
            @Override
            public void onError(int code, String msg) {
                ToastUtil.toast(msg);
            }
        } ,getProgressDialogView())));
    }
}
