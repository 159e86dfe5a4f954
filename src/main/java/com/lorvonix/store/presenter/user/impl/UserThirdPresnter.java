/*
 * Binds and unbinds third-party accounts for the current user through UserModel, using
 * getUserId(). The methods that send requests subscribe with WrapSubscriber and register through
 * addSubscription. They call the matching UserThirdView method only when the MsgResponse flag is
 * true, and errors show the server's message as a toast. Both unbind methods make the same model
 * call and differ only in the view callback they trigger, so the request object alone tells the
 * server which account to remove.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.UserBindThirdPartAccountRequest;
import com.lorvonix.store.networkapi.request.UserUnBindThirdPartAccountRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.presenter.user.IUserThirdPresnter;
import com.lorvonix.store.view.UserThirdView;

public class UserThirdPresnter extends BasePresenter<UserThirdView> implements IUserThirdPresnter {
    /**
     * This presenter uses no progress dialog view, and none of its requests passes one to
     * WrapSubscriber.
     */
    public UserThirdPresnter(UserThirdView mvpView) {
        super(mvpView);
    }



    @Override
    public void bindWeixin(UserBindThirdPartAccountRequest thirdPartAccountRequest) {

    }

    @Override
    public void unBindWeixin(UserUnBindThirdPartAccountRequest thirdPartAccountRequest) {
        // The request object carries the account details. A true flag confirms the unbind, while a
        // false flag produces neither a view callback nor a toast.
        addSubscription(UserModel.unBindThirdPartAccount(getUserId(),thirdPartAccountRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        if (data.isFlag()){
                            getMvpView().unBindWeixin();
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        // The error message is shown as is, and the numeric code is dropped.
                        ToastUtil.toast(errorMsg);
                    }
                })));
    }

    @Override
    public void bindWeiBo(UserBindThirdPartAccountRequest thirdPartAccountRequest) {
        // Binding calls bindThirdPartAccount with the same user id. Success likewise depends on
        // the response flag.
        addSubscription(UserModel.bindThirdPartAccount(getUserId(),thirdPartAccountRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        if (data.isFlag()){
                            getMvpView().bindWeiBo();
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                })));
    }

    @Override
    public void unBindWeiBo(UserUnBindThirdPartAccountRequest thirdPartAccountRequest) {
        // This is the same request as unBindWeixin. Only the callback on a true flag, unBindWeiBo,
        // sets the two apart.
        addSubscription(UserModel.unBindThirdPartAccount(getUserId(),thirdPartAccountRequest)
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        if (data.isFlag()){
                            getMvpView().unBindWeiBo();
                        }
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                })));
    }
}
