/*
 * Two Retrofit GETs fetch the latest app-version record for an integer OS type. One uses the
 * unversioned path and one uses the v1 path, and both decode into the same Result-wrapped response
 * type.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.response.AppVersionResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface AppVersionApi {
    /**
     * 获得最新的appVersion
     */
    @GET("/api/appVersion/{osType}")
    Observable<Result<AppVersionResponse>> getAppVersionByOsType(@Path("osType") int osType);

    /**
     * 获得最新的appVersion
     */
    @GET("/api/appVersion/v1/{osType}")
    Observable<Result<AppVersionResponse>> getAppVersionByV1OsType(@Path("osType") int osType);
}
