/*
 * Requests app version information for the settings screen and hands the result to SettingView.
 * getUpdateInfo builds the query from the Android source enum and subscribes with a WrapSubscriber
 * that holds a success action and an error action. It then registers the subscription through
 * addSubscription.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.AppVersionModel;
import com.lorvonix.store.networkapi.enums.SourceEnum;
import com.lorvonix.store.networkapi.response.AppVersionResponse;
import com.lorvonix.store.presenter.user.ISettingPresenter;
import com.lorvonix.store.view.SettingView;

public class SettingPresenter extends BasePresenter<SettingView> implements ISettingPresenter {


    /**
     * The view goes to BasePresenter, and the callbacks below reach it again through getMvpView().
     */
    public SettingPresenter(SettingView view) {
        super(view);
    }


    @Override
    public void getUpdateInfo() {
        // The version lookup is queried with the Android source value; the response goes straight
        // to the view unchanged.
        addSubscription(AppVersionModel.getAppVersionByV1OsType(SourceEnum.ANDROID.getValue())
                .subscribe(new WrapSubscriber<>(new SuccessAction<AppVersionResponse>() {
                    @Override
                    public void onSuccess(AppVersionResponse data) {
                        // This runs for each successful response. The view method shares the
                        // presenter method's name, but it is SettingView's callback, not a
                        // recursive call.
                        getMvpView().getUpdateInfo(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {

                    }
                })));
    }
}
