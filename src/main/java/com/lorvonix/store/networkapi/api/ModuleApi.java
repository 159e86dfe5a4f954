/*
 * Declares Retrofit GETs that feed the home page. They fetch the module list, paged content and
 * product pages for one module, random comments and products, and the claim-card overlay state.
 * They also fetch the claimable benefits and a user's welfare-agency list, and claim a shared
 * card. Every reply is a Result-wrapped body on an RxJava Observable.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.response.FrameFloatResponse;
import com.lorvonix.store.networkapi.response.GetWelfareAgencyListResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.TopicContentFactory;
import com.lorvonix.store.networkapi.response.WelfareAgencyResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getProduteList's path has no leading slash, so Retrofit resolves it under the base URL's path,
 * whereas getArtcileList's slash-led path resolves from the host root. The two agree only when the
 * base URL has no path. pageNum and pageSize are ints and always sent, while a null sourceUrl is
 * dropped from the query. giveShareCard and getWelfareList put userId in the path, where Retrofit
 * rejects null.
 */
public interface ModuleApi {

    /**
     * 查询模块内容接口
     *
     * @param moduleId 模块类型ID
     */
    @GET("/api/module/v1/id/{moduleId}")
    Observable<Result<List<TopicContentFactory>>> getArtcileList(@Path("moduleId") String moduleId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);




    /**
     * 精彩评论接口
     */
    @GET("/api/shareOrderProduct/random")
    Observable<Result<List<ProductCommentResponse>>> getHomeComments();

    /**
     * 查询模块列表
     */
    @GET("/api/module/v4")
    Observable<Result<List<ModuleListResponse>>> getModuleList();

    /**
     * 查询商品列表的接口
     *
     * @param moduleId 模块id
     */
    @GET("api/module/v1/product/id/{moduleId}")
    Observable<Result<List<ProductListResponse>>> getProduteList(@Path("moduleId") String moduleId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("sourceURL") String sourceUrl);

    /**
     * 领取赠送的卡片
     *
     * @param userId 用户
     */
    @GET("/api/welfare/agency/share/{userId}")
    Observable<Result<MsgResponse>> giveShareCard(@Path("userId") String userId);

    /**
     * (领卡浮层)查询卡片均否可以被领取
     */
    @GET("/api/suspension/frame/get")
    Observable<Result<FrameFloatResponse>> getFrameFloat();

    /**
     * 获取可领取权益
     */
    @GET("/api/welfare/agency/v1/list")
    Observable<Result<List<WelfareAgencyResponse>>> getPreferentialBenefitsInfo();

    /**
     * 添加可兑用户 获取所有
     */
    @GET("/api/welfare/agency/get/list/{userId}")
    Observable<Result<List<GetWelfareAgencyListResponse>>> getWelfareList(@Path("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 每个模块随机的两个商品
     */
    @GET("/api/product/random")
    Observable<Result<List<ProductListResponse>>> getHomeTwoProduct();


}
