/*
 * Declares one Retrofit GET for the app start-page data, delivered as an RxJava Observable of a
 * Result-wrapped StartPageResponse.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.response.StartPageResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface StartApi {

    /**
     * 获取应用启动页信息
     */
    @GET("/api/appStartPage/v1/getStartPage")
    Observable<Result<StartPageResponse>> getStartInfo();

}
