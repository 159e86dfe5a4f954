/*
 * Declares a single argument-free Retrofit GET whose reply arrives as one Result-wrapped
 * tip-window object on an RxJava Observable.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.response.AppTipWindowOneToAppResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface AppTipWindowApi {

    //温馨提示首页弹出
    @GET("/api/appTipWindow/v1/getAppTipWindowOneByAction")
    Observable<Result<AppTipWindowOneToAppResponse>> getAppTipWinow();


}
