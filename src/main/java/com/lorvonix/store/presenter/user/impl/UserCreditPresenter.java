/*
 * Drives the credit screen through four requests: load the user's profile, start Zhima
 * authorization, post the authorization callback result back, and fetch app configuration for the
 * help section. Each method calls a static model method, wraps the observable in a WrapSubscriber
 * and registers it with addSubscription. The success action forwards the response to a matching
 * UserCreditView method. One constructor also takes a ProgressDialogView, which the requests later
 * read back through getProgressDialogView().
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.UserZhimaParseRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.networkapi.response.UserZhimaAuthResponse;
import com.lorvonix.store.presenter.user.IUserCreditPresenter;
import com.lorvonix.store.view.UserCreditView;

public class UserCreditPresenter extends BasePresenter<UserCreditView> implements IUserCreditPresenter{

    public UserCreditPresenter(UserCreditView mvpView) {
        super(mvpView);
    }
    public UserCreditPresenter(UserCreditView mvpView, ProgressDialogView progressDialogView) {
        super(mvpView, progressDialogView);
    }

    @Override
    public void getUserInfo(String userId) {
        // Unlike UserInfoPresenter, the user id comes from the caller rather than from
        // getUserId().
        addSubscription(UserModel.getUserInfo(userId)
                .subscribe(new WrapSubscriber<>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().getUserInfoSuccess(data);
                    }
                },getProgressDialogView())));
    }

    @Override
    public void zhimaAuth(String userId) {
        // No ErrorAction is given, so only a successful response reaches the view, through
        // zhimaAuth.
        addSubscription(UserModel.zhimaAuth(userId)
                .subscribe(new WrapSubscriber<>(new SuccessAction<UserZhimaAuthResponse>() {
                    @Override
                    public void onSuccess(UserZhimaAuthResponse data) {
                        getMvpView().zhimaAuth(data);
                    }
                },getProgressDialogView())));
    }

    @Override
    public void zhimaCreditCallBack(UserZhimaParseRequest userZhimaParseRequest) {
        // The caller builds the parse request, and it is forwarded as is. This is the only credit
        // call that reports failure to the view. It does so through failBack, which gets neither
        // the code nor the message.
        addSubscription(UserModel.zhimaCreditCallBack(userZhimaParseRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        getMvpView().zhimaCreditCallBack(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().failBack();
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void helpInfo() {
        // Configuration is fetched with no progress dialog view and no error action, so only a
        // success reaches getHelpInfo.
        addSubscription(APPConfigModel.getAPPConfigInfo()
                .subscribe(new WrapSubscriber<>(new SuccessAction<APPConfigResponse>() {
                    @Override
                    public void onSuccess(APPConfigResponse data) {
                        getMvpView().getHelpInfo(data);
                    }
                })));
    }


}
