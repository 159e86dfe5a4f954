/*
 * Declares Retrofit GETs for flash-sale pages. Paged column and activity lists are chosen by an
 * integer category in the path. One flash-sale record is fetched by id, and a paged product list
 * is fetched for a flash sale. The product call takes flashSaleId as a query parameter rather than
 * a path segment, together with activityFieldId and sourceURL.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In flashSaleProduct, null String query values are omitted, while pageNum and pageSize are ints
 * and always sent. flashSale fails on a null id instead, because that id fills a path segment.
 */
public interface SpikeActivityApi {

    /**
     * 快抢栏目专场
     */
    @GET("/api/module/v1/column/category/{category}")
    Observable<Result<List<HomeModuleColumn>>> categoryTopic(@Path("category") int category, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 活动专场
     */
    @GET("/api/module/v1/activity/category/{category}")
    Observable<Result<List<HomeModuleFlashField>>> category(@Path("category") int category, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * 查询快抢活动内容
     */
    @GET("/api/module/v1/activity/flashSale/{flashSaleId}")
    Observable<Result<HomeModuleFlashField>> flashSale(@Path("flashSaleId") String flashSaleId);

    /**
     * 查询商品列表的接口
     */
    @GET("/api/module/v1/activity/flashSale/product")
    Observable<Result<List<ProductListResponse>>> flashSaleProduct(@Query("flashSaleId") String flashSaleId, @Query("activityFieldId") String activityFieldId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("sourceURL") String sourceUrl);
}
