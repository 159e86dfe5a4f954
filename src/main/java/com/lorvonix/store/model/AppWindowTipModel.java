/*
 * Fetches the app's tip-window data with one call and returns the Observable after MyTransformer
 * is applied, leaving the caller to subscribe.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.response.AppTipWindowOneToAppResponse;

import rx.Observable;

public class AppWindowTipModel {

    /**
     * app广告获取
     */
    public static Observable<AppTipWindowOneToAppResponse> getAppTipWindow() {
        return ApiManager.getAppTipWindowApi().getAppTipWinow()
                .compose(new MyTransformer<>());
    }
}
