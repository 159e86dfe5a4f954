/*
 * One argument-free Retrofit GET returns the banner list as a Result-wrapped List, delivered
 * through an RxJava Observable.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.response.BannerListResponse;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

public interface BannerApi {

    /**
     * 获得banner列表
     */
    @GET("/api/banner/v1")
    Observable<Result<List<BannerListResponse>>> getBannerList();

}
