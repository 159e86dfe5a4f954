/*
 * Loads one page of the current user's account flow and hands it to AccountFlowView.
 * getAccountFlowList builds the request from the base presenter's user id, subscribes with a
 * WrapSubscriber, and routes success to getAccountFlowList and failure to getAccountFlowFail.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.presenter.user.IAccountFlowPresenter;
import com.lorvonix.store.view.AccountFlowView;

import java.util.List;

public class AccountFlowPresenter extends BasePresenter<AccountFlowView> implements IAccountFlowPresenter {
    public AccountFlowPresenter(AccountFlowView mvpView) {
        super(mvpView);
    }

    @Override
    public void getAccountFlowList(int page, int size) {
        // The subscription is registered through addSubscription; page and size pass through
        // unchanged, and DepositsWaterPresenter reads the same UserModel.getAccountFlow source.
        addSubscription(UserModel.getAccountFlow(getUserId(),page,size)
                .subscribe(new WrapSubscriber<List<DepositsWaterResponse>>(new SuccessAction<List<DepositsWaterResponse>>() {
                    @Override
                    public void onSuccess(List<DepositsWaterResponse> data) {
                        getMvpView().getAccountFlowList(data);
                    }
                },new ErrorAction() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // Forwards the raw status and message; no toast is shown by this
                        // presenter.
                        getMvpView().getAccountFlowFail(status, errorMsg);
                    }
                })));
    }
}
