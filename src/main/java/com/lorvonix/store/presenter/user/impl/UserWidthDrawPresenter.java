/*
 * Submits a withdrawal for the current user and loads the account information shown with it, both
 * through UserModel with getUserId(). Each result goes to its own UserWidthDrawView callback,
 * while both failures share widthFail.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.AccountResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.presenter.user.IUserWidthDrawPresenter;
import com.lorvonix.store.view.UserWidthDrawView;

public class UserWidthDrawPresenter extends BasePresenter<UserWidthDrawView> implements IUserWidthDrawPresenter {

    public UserWidthDrawPresenter(UserWidthDrawView mvpView) {
        super(mvpView);
    }

    @Override
    public void userWidthDraw() {
        // The call carries only the user id; no amount or account is sent from here. The whole
        // MsgResponse goes to widthDrawSuccess without a flag check, unlike the message and
        // binding presenters, so the view must inspect it.
        addSubscription(UserModel.userWidthDraw(getUserId())
                .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        getMvpView().widthDrawSuccess(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().widthFail(code,errorMsg);
                    }
                })));
    }

    @Override
    public void getAccountInfo() {
        // Account lookup failures also go to widthFail, so the callback alone does not tell the
        // view whether the withdrawal or the lookup failed. Only the code and message can show
        // which.
        addSubscription(UserModel.getUserAccountInfo(getUserId())
                .subscribe(new WrapSubscriber<>(new SuccessAction<AccountResponse>() {
                    @Override
                    public void onSuccess(AccountResponse data) {
                        getMvpView().accountInfo(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().widthFail(code,errorMsg);
                    }
                })));
    }
}
