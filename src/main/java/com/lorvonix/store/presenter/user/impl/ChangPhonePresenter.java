/*
 * Drives the phone-number change screen: sendCode asks SmsModel for a verification code, and
 * changePhone submits the change for the current user through UserModel. Both report to
 * ChanegPhoneView and pass getProgressDialogView() to their WrapSubscriber.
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
import com.lorvonix.store.networkapi.request.UserModifyPhoneRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.SmsSendCodeResponse;
import com.lorvonix.store.presenter.user.IChangPhonePresenter;
import com.lorvonix.store.view.ChanegPhoneView;

public class ChangPhonePresenter extends BasePresenter<ChanegPhoneView> implements IChangPhonePresenter {
    public ChangPhonePresenter(ChanegPhoneView phoneView, ProgressDialogView progressDialogView) {
        super(phoneView, progressDialogView);
    }

    /**
     * Constructor without a progress dialog view; both methods still call getProgressDialogView(),
     * so what they receive then depends on BasePresenter.
     */
    public ChangPhonePresenter(ChanegPhoneView phoneView) {
        super(phoneView);
    }


    @Override
    public void sendCode(SmsSendCodeRequest smsSendCodeRequest) {
        // Only a success action is supplied; no ErrorAction is passed for this request.
        addSubscription(SmsModel.sendCode(smsSendCodeRequest)
                .subscribe(new WrapSubscriber<SmsSendCodeResponse>(new SuccessAction<SmsSendCodeResponse>() {
                    @Override
                    public void onSuccess(SmsSendCodeResponse response) {
                        // A reply counts as sent only when its code string is exactly "200";
                        // calling equals on the literal means a null code falls to the retry toast
                        // instead of throwing, as does a code such as "500".
                        if ("200".equals(response.getCode())) {
                            getMvpView().codeSendSuccess();
                        } else {
                            ToastUtil.toast("验证码发送失败,请重新发送");
                        }
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void changePhone(UserModifyPhoneRequest userModifyPhoneRequest) {
        addSubscription(UserModel.modifyPhone(getUserId(),userModifyPhoneRequest)
                .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        // A delivered response can still carry a false flag; then its own message
                        // is toasted and the view is not told of success.
                        if (data.isFlag()){
                            getMvpView().changePhoneSuccess();
                        }else {
                            ToastUtil.toast(data.getMsg());
                        }

                    }
                },new ErrorAction() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // Request-level errors go to the view's error callback, separate from the
                        // flag-false toast above.
                        getMvpView().error(status, errorMsg);
                    }
                }, getProgressDialogView())));
    }
}
