/*
 * Loads withdrawal details for a given user and forwards them to UserAccountInfoView.
 * withdrawAccount passes the caller's user id to UserModel.getWithdrawCashout rather than the
 * presenter's own getUserId(). It routes success to getUserAccountInfo and failure to errorInfo.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.WithdrawDetailResponse;
import com.lorvonix.store.presenter.user.IUserAccountInfoPresenter;
import com.lorvonix.store.view.UserAccountInfoView;

public class UserAccountInfoPresenter extends BasePresenter<UserAccountInfoView> implements IUserAccountInfoPresenter {

    public UserAccountInfoPresenter(UserAccountInfoView mvpView) {
        super(mvpView);
    }

    @Override
    public void withdrawAccount(String userId) {
        // The caller chooses which user is queried, and the id goes to the model without any
        // check.
        addSubscription(UserModel.getWithdrawCashout(userId).subscribe(new WrapSubscriber<>(new SuccessAction<WithdrawDetailResponse>() {
            @Override
            public void onSuccess(WithdrawDetailResponse data) {
                getMvpView().getUserAccountInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                // Both the numeric code and the message from the error callback go on to the view,
                // which decides how to present them.
                getMvpView().errorInfo(code,errorMsg);
            }
        })));
    }
}
