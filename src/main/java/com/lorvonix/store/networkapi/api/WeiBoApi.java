/*
 * Declares one Retrofit GET for a Weibo user's profile, passing access_token and uid as query
 * parameters and typing the reply as Result<String>.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WeiBoApi {

    /**
     * 获取微博用户信息
     */
    @GET("/2/users/show.json")
    Observable<Result<String>> getWeiboInfo(@Query("access_token") String access_token,
            @Query("uid") String uid);

}
