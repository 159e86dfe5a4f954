/*
 * Loads the deposit-flow screen: a page of account-flow entries, the current user, and the account
 * balance, each through UserModel with the base presenter's user id. Flow and balance failures
 * share getDataFail, which receives only a status and message, while user-info failures reach no
 * view callback.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.AccountResponse;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IDepositsWaterPresenter;
import com.lorvonix.store.view.DepositsWaterView;

import java.util.List;

public class DepositsWaterPresenter extends BasePresenter<DepositsWaterView> implements IDepositsWaterPresenter {
    public DepositsWaterPresenter(DepositsWaterView view) {
        super(view);
    }

    @Override
    public void getDepositsWater(int pageNum, int pageSize) {
        // Reads the same UserModel.getAccountFlow source as AccountFlowPresenter, with pageNum and
        // pageSize passed unchanged.
        addSubscription(UserModel.getAccountFlow(getUserId(),pageNum,pageSize)
                .subscribe(new WrapSubscriber<List<DepositsWaterResponse>>(new SuccessAction<List<DepositsWaterResponse>>() {
                    @Override
                    public void onSuccess(List<DepositsWaterResponse> data) {
                        // The list is passed through without any filtering or paging logic here.
                        getMvpView().getDepositsWater(data);
                    }
                },new ErrorAction() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        getMvpView().getDataFail(status, errorMsg);
                    }
                })));
    }

    @Override
    public void getUserInfo() {
        // No ErrorAction is supplied for this refresh.
        addSubscription(UserModel.getUserInfo(getUserId()).
                subscribe(new WrapSubscriber<UserResponse>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().getUserInfoSuccess(data);
                    }
                })));
    }

    @Override
    public void getAccountInfo() {
        // The balance comes back as one AccountResponse for the user id.
        addSubscription(UserModel.getUserAccountInfo(getUserId())
                .subscribe(new WrapSubscriber<AccountResponse>(new SuccessAction<AccountResponse>() {
                    @Override
                    public void onSuccess(AccountResponse data) {
                        getMvpView().accountInfo(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // Same failure callback as the flow list above.
                        getMvpView().getDataFail(status, errorMsg);
                    }
                })));
    }
}
