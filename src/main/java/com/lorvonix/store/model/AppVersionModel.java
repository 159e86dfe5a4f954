/*
 * Fetches app version information by OS type through two endpoint methods. Each result passes
 * through a fresh MyTransformer and is returned for the caller to subscribe to.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.response.AppVersionResponse;

import rx.Observable;

public class AppVersionModel {

    /**
     * 获取版本信息
     */
    public static Observable<AppVersionResponse> getAppVersionByOsType(int osType) {
        return ApiManager.getAppVersionApi().getAppVersionByOsType(osType)
                .compose(new MyTransformer<>());
    }
    /**
     * 获取版本信息 新版本号
     */
    public  static Observable<AppVersionResponse> getAppVersionByV1OsType(int osType) {
        // Takes the same osType and returns the same response type as getAppVersionByOsType, but
        // calls a different endpoint method.
        return ApiManager.getAppVersionApi().getAppVersionByV1OsType(osType)
                .compose(new MyTransformer<>());
    }
}
