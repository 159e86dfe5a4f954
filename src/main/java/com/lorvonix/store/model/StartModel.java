/*
 * Fetches the app start-up information from the start API with no arguments. It returns the result
 * as an Observable after composing a new MyTransformer, and keeps no state.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.response.StartPageResponse;

import rx.Observable;

/**
 * 描述：APP启动
 */
public class StartModel {
    /**
     * 描述：APP启动
     */
    public static Observable<StartPageResponse> getStartInfo() {
        return ApiManager.getStartApi().getStartInfo().compose(new MyTransformer<StartPageResponse>());
    }
}
