/*
 * Runs the login screen: send an SMS verification code, log in by phone, log in with a third-party
 * account, and fetch a Weibo user profile. The first three use SmsModel or UserModel observables
 * wrapped in WrapSubscriber and registered with addSubscription. The Weibo lookup instead makes a
 * direct asynchronous call through HttpDataUtil and is not registered. Results arrive on LoginView
 * callbacks. For phone login the caller fills in the request, and the presenter adds only the
 * channel name.
 */
package com.lorvonix.store.presenter.user.impl;

import android.content.Context;
import android.util.Log;

import com.lorvonix.store.MyApplication;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.okhttputils.ReqCallBack;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.http.HttpDataUtil;
import com.lorvonix.store.model.SmsModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserPhoneLoginRequest;
import com.lorvonix.store.networkapi.request.UserThirdPartLoginRequest;
import com.lorvonix.store.networkapi.response.SmsSendCodeResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IUserPresenter;
import com.lorvonix.store.view.LoginView;

import java.util.HashMap;

public class UserPresenter extends BasePresenter<LoginView> implements IUserPresenter {

    public UserPresenter(LoginView mvpView) {
        super(mvpView);
    }

    public UserPresenter(LoginView mvpView, ProgressDialogView progressDialogView) {
        super(mvpView, progressDialogView);
    }

    @Override
    public void sendCode(SmsSendCodeRequest smsSendCodeRequest) {
        // A successful transport is not enough. The response's code field must also equal the
        // string "200" before the view is told the code was sent.
        addSubscription(SmsModel.sendCode(smsSendCodeRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<SmsSendCodeResponse>() {
                    @Override
                    public void onSuccess(SmsSendCodeResponse response) {
                        // The literal comes first so that a null getCode() cannot throw. A null
                        // code, or any other value such as "500", falls to the failure toast.
                        if ("200".equals(response.getCode())) {
                            getMvpView().codeSendSuccess();
                        } else {
                            ToastUtil.toast("验证码发送失败,请重新发送");
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        // Transport failures show the same fixed toast as a non-200 response, and
                        // the view gets no callback in either case.
                        ToastUtil.toast("验证码发送失败,请重新发送");
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void login(UserPhoneLoginRequest userPhoneLoginRequest) {
        // This changes the caller's request object before sending, so the channel name from
        // MyApplication replaces any value the caller set.
        userPhoneLoginRequest.setAndroidChannelName(MyApplication.getChannel());
        addSubscription(UserModel.phoneLogin(userPhoneLoginRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse response) {
                        getMvpView().loginSuccess(response);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void UserThirdPartLogin(UserThirdPartLoginRequest userThirdPartLoginRequest) {
        // Unlike phone login, third-party login reports failures to the view, with code and
        // message, through thirdPartLoginFail.
        addSubscription(UserModel.thirdPartLogin(userThirdPartLoginRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().thirdPartLogin(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().thirdPartLoginFail(code,errorMsg);
                    }
                },getProgressDialogView())));
    }

    @Override
    public void WeiBoUserInfo(Context context, String access_token, String uid) {
        // The profile lookup uses a fixed endpoint and skips the model layer. It uses no progress
        // dialog view and is not tracked by addSubscription.
        String url = "https://api.weibo.com/2/users/show.json";
        HashMap<String, Object> map = new HashMap<>();
        // The token and uid are sent as request parameters under the names the endpoint expects.
        // Null values go into the map as given.
        map.put("access_token", access_token);
        map.put("uid", uid);
        // The raw response string goes to weiBoGetUserInfo without parsing, which leaves JSON
        // handling to the view.
        HttpDataUtil.getInstance(context).requestAsyn(url,0, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getMvpView().weiBoGetUserInfo(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Failures are only logged, so the view gets no callback for a failed lookup.
                Log.e("WeiBoUserInfo","onReqFailed: "+errorMsg);
            }
        });
    }
}
