/*
 * Loads the data for the deposit-amount screen: the app configuration from APPConfigModel and the
 * current user's info from UserModel, each delivered to DepositAmountInfoView through its own
 * subscription. The two calls are independent, and nothing here orders their callbacks.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IDepositAmountPresenter;
import com.lorvonix.store.view.DepositAmountInfoView;

public class DepositAmountPresenter extends BasePresenter<DepositAmountInfoView> implements IDepositAmountPresenter {
    public DepositAmountPresenter(DepositAmountInfoView view) {
        super(view);
    }

    @Override
    public void getConfigInfo() {
        // Only a success action is supplied, so the view gets no callback from this presenter when
        // the config load fails.
        addSubscription(APPConfigModel.getAPPConfigInfo()
                .subscribe(new WrapSubscriber<APPConfigResponse>(new SuccessAction<APPConfigResponse>() {
                    @Override
                    public void onSuccess(APPConfigResponse data) {
                        getMvpView().getConfigInfo(data);
                    }
                })));
    }

    @Override
    public void getUserInfo() {
        // Uses the user id from the base presenter; like getConfigInfo it supplies no ErrorAction.
        addSubscription(UserModel.getUserInfo(getUserId()).subscribe(
                new WrapSubscriber<UserResponse>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                       getMvpView().getUserInfoSuccess(data);
                    }
                })
        ));
    }
}
