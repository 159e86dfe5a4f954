/*
 * Drives the identity-verification screen. Each method sends one request through UserModel,
 * SmsModel or APPConfigModel and wraps the result in a WrapSubscriber. The subscription goes to
 * addSubscription, and the outcome reaches IDCardView through getMvpView(). idInfo submits
 * real-name data, getFaceCode fetches data for a face check, and faceCallBack posts a
 * UserZhimaCertificationCallBackRequest afterwards. Nothing in this class enforces an order among
 * these calls. Calls scoped to the current user take the id from getUserId() rather than from a
 * parameter.
 */
package com.lorvonix.store.presenter.user.impl;

import android.util.Log;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.model.SmsModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserRealNameCertificationRequest;
import com.lorvonix.store.networkapi.request.UserZhimaCertificationCallBackRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.FaceCodeResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.SmsSendCodeResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IIDCardPersenter;
import com.lorvonix.store.view.IDCardView;

/**
 * <P>实名认证</P>
 */
@SuppressWarnings({"StatementWithEmptyBody", "ConstantConditions"})
public class IDCardPersenter extends BasePresenter<IDCardView> implements IIDCardPersenter {

    // Takes only the view. This class has no constructor that accepts a progress-dialog view, yet
    // sendCode and getUserInfo still pass getProgressDialogView() to their subscribers.
    public IDCardPersenter(IDCardView mvpView) {
        super(mvpView);
    }


    //实名认证
    @Override
    public void idInfo(UserRealNameCertificationRequest userRealNameCertificationRequest) {
        // A result whose flag is false gets no view callback; the user only sees a toast in that
        // case.
        addSubscription(UserModel.idInfo(getUserId(), userRealNameCertificationRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse msgResponse) {
                        if (msgResponse.isFlag()) {
                            getMvpView().idInfoSuccess();
                        } else {
                            ToastUtil.toast("认证失败");
                        }
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // On a request error the server's msg is dropped: idInfoFail gets the server's
                // code with the same fixed text every time. getFaceCode below, by contrast,
                // forwards msg.
                getMvpView().idInfoFail(code, "认证失败");
            }
        })));
    }

    //发送验证码
    @Override
    public void sendCode(SmsSendCodeRequest smsSendCodeRequest) {
        // Only the success path is handled here. The subscriber gets the progress-dialog view in
        // place of an ErrorAction, so this presenter calls no view method when the request fails.
        addSubscription(SmsModel.sendCode(smsSendCodeRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<SmsSendCodeResponse>() {
                    @Override
                    public void onSuccess(SmsSendCodeResponse data) {
                        // Success is judged by the response body's code string, with the literal
                        // on the left so a null code falls to the toast branch instead of
                        // throwing. Any value other than "200" shows the toast, and
                        // codeSendSuccess is not called.
                        if ("200".equals(data.getCode())) {
                            getMvpView().codeSendSuccess();
                        } else {
                            ToastUtil.toast("验证码发送失败,请重新发送");
                        }
                    }
                }, getProgressDialogView())));
    }

    //刷脸信息
    @Override
    public void getFaceCode(String idNumber, String idName) {
        // A failure reaches the view as a failed verification, with the server's code and message.
        addSubscription(UserModel.getFaceCode(getUserId(), idNumber, idName).subscribe(new WrapSubscriber<>(
                new SuccessAction<FaceCodeResponse>() {
                    @Override
                    public void onSuccess(FaceCodeResponse data) {
                        // The FaceCodeResponse goes to the view unchanged; the presenter reads
                        // none of its fields.
                        getMvpView().getFaceCode(data);
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().idInfoFail(code, msg);
            }
        })));
    }

    // On success the view gets the whole MsgResponse with no flag check. On error callFail is
    // called with no arguments, so the code and msg are not passed on.
    @Override
    public void faceCallBack(UserZhimaCertificationCallBackRequest userZhimaCertificationCallBackRequest) {

        addSubscription(UserModel.faceCallBack(getUserId(), userZhimaCertificationCallBackRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        getMvpView().callSucess(data);
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().callFail();
            }
        })));
    }

    @Override
    public void getUserInfo() {
        // Loads the current user's profile. As in sendCode, only success reaches the view, and the
        // progress-dialog view is handed to the subscriber.
        addSubscription(UserModel.getUserInfo(getUserId()).subscribe(new WrapSubscriber<>(
                new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().getUserInfoSuccess(data);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void getConfigInfo() {
        // Success-only subscriber: no ErrorAction and no progress-dialog view are given, so this
        // presenter calls nothing on IDCardView when the config request fails.
        addSubscription(APPConfigModel.getAPPConfigInfo().subscribe(new WrapSubscriber<>(
                new SuccessAction<APPConfigResponse>() {
                    @Override
                    public void onSuccess(APPConfigResponse data) {
                        getMvpView().getConfigInfo(data);
                    }
                })));
    }

    @Override
    public void pageStaticTransit(PageStaticTransitRequest pageStaticTransitRequest) {
        addSubscription(APPConfigModel.pageStaticTransit(pageStaticTransitRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {

                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // Errors here only go to the Android log under the tag "pageStaticTransit"; the
                // view is not told.
                Log.e("pageStaticTransit", "onError: msg" + msg);

            }
        })));
    }

}
