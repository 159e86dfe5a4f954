/*
 * Loads start-page content and server time for the advert screen and hands each result to
 * AdvertView. Both requests come from model observables wrapped in WrapSubscriber and registered
 * with addSubscription.
 */
package com.lorvonix.store.presenter.advert;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.model.StartModel;
import com.lorvonix.store.networkapi.response.ServiceTime;
import com.lorvonix.store.networkapi.response.StartPageResponse;
import com.lorvonix.store.view.AdvertView;
import com.blankj.utilcode.util.LogUtils;

public class AdvertPresenter extends BasePresenter<AdvertView> implements IAdvertPresenter {

    private static final String TAG = AdvertPresenter.class.getName();

    public AdvertPresenter(AdvertView mvpView) {
        super(mvpView);
    }

    @Override
    public void getStartInfo() {
        // A failure calls startInfoError without the code or message, so the view only learns that
        // loading failed.
        addSubscription(StartModel.getStartInfo().subscribe(new WrapSubscriber<>(new SuccessAction<StartPageResponse>() {
            @Override
            public void onSuccess(StartPageResponse data) {
                getMvpView().startInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().startInfoError();
            }
        })));
    }

    @Override
    public void getTime() {
        // Only a success action is given, so the view hears nothing if the time request fails; the
        // value is logged before it is forwarded.
        addSubscription(APPConfigModel.getTime().subscribe(new WrapSubscriber<>(new SuccessAction<ServiceTime>() {
            @Override
            public void onSuccess(ServiceTime data) {
                LogUtils.d(data.toString());
                getMvpView().getTime(data);
            }
        })));
    }
}
