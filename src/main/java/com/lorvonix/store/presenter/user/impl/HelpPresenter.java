/*
 * Loads help content by fetching the app configuration from APPConfigModel and passing the whole
 * APPConfigResponse to HelpVew's getHelpInfo.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.presenter.user.IHelpPresenter;
import com.lorvonix.store.view.HelpVew;

public class HelpPresenter extends BasePresenter<HelpVew> implements IHelpPresenter {

    private String TAG = HelpPresenter.class.getName();

    public HelpPresenter(HelpVew mvpView) {
        super(mvpView);
    }

    @Override
    public void helpInfo() {
        // Same config source as DepositAmountPresenter.getConfigInfo; only a success action is
        // supplied, so the view gets no callback from here if the load fails.
        addSubscription(APPConfigModel.getAPPConfigInfo().subscribe(
                new WrapSubscriber<APPConfigResponse>(new SuccessAction<APPConfigResponse>() {
                    @Override
                    public void onSuccess(APPConfigResponse data) {
                            getMvpView().getHelpInfo(data);
                    }
                })));
    }
}
