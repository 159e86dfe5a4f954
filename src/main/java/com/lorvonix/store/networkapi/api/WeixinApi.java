/*
 * Declares one Retrofit POST that sends a WeixinGetCodeRequest body to /sns/oauth2/access_toke and
 * maps the reply to a WeixinInfoResponse inside a Result.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.request.WeixinGetCodeRequest;
import com.lorvonix.store.networkapi.response.WeixinInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface WeixinApi {

    /**
     * 获取微信Code
     */
    @POST("/sns/oauth2/access_toke")
    Observable<Result<WeixinInfoResponse>> getWeixinCode(@Body WeixinGetCodeRequest request);

}
