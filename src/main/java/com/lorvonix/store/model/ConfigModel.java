/*
 * Fetches the app configuration. The chain is identical to APPConfigModel.getAPPConfigInfo, so
 * either entry point gives the same response.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.response.APPConfigResponse;

import rx.Observable;

public class ConfigModel {

    public static Observable<APPConfigResponse> getAppConfig() {
        return ApiManager.getConfigApi().getAppConfig()
                .compose(new MyTransformer<APPConfigResponse>());
    }
}
