/*
 * Declares the Retrofit endpoints behind product browsing: four versions of product-list queries,
 * filter-condition lookups, detail and search, brand and topic pages, comments with likes and
 * edits, coupons, and stock or activity reminders. List versions v1, v2 and v4 POST a request
 * body. v3 is a GET that carries its filters as query parameters. All four decode into a List of
 * ProductListResponse. Every method wraps its reply in Result and emits it on an RxJava
 * Observable.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.request.AddActivityRemindUserRequest;
import com.lorvonix.store.networkapi.request.AddCommentRequest;
import com.lorvonix.store.networkapi.request.ChangeCommentRequest;
import com.lorvonix.store.networkapi.request.ProductConditionRequest;
import com.lorvonix.store.networkapi.request.ProductListRequest;
import com.lorvonix.store.networkapi.request.ProductV4ListRequest;
import com.lorvonix.store.networkapi.response.BrandListResponse;
import com.lorvonix.store.networkapi.response.BrandTopicVo;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.lorvonix.store.networkapi.response.ProductConditionV2Response;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.networkapi.response.ProductDetailCommentResponse;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.ProductModuleDetailResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In getProductListV3, the sort argument goes out as filterType. The List of
 * ProductConditionRequest becomes one conditionList parameter per element, each element's text
 * coming from Retrofit's string conversion (toString unless a string converter is installed). An
 * empty list adds no conditionList parameter. likeComment fills
 * like/{userId}/userId/{shareOrderProductId}, so the user id follows like and the comment id comes
 * last. searchProduct's path lacks a leading slash, so it resolves under the base URL's path
 * rather than from the host root. productBackRemind places phone in the path, where Retrofit
 * percent-encodes it.
 */
public interface ProductApi {

    //新版接口
    /**
     * 查询商品列表
     */
    @POST("/api/product/v4")
    Observable<Result<List<ProductListResponse>>> getProductListV4(@Body ProductV4ListRequest productlistRequest);

    /**
     * 查询商品列表
     */
    @POST("/api/product/v2")
    Observable<Result<List<ProductListResponse>>> getProductListV2(@Body ProductListRequest productlistRequest);

    /**
     * 查询商品列表
     */
    @POST("/api/product/v1")
    Observable<Result<List<ProductListResponse>>> getProductList(@Body ProductListRequest productlistRequest);

    /**
     * 新查询商品列表
     */
    @GET("/api/product/v3")
    Observable<Result<List<ProductListResponse>>> getProductListV3(@Query("typeId") String typeId, @Query("pageNum") int pageNum,
                                                                   @Query("pageSize") int pageSize, @Query("sourceURL") String sourceType,
                                                                   @Query("filterType") int sort, @Query("conditionList") List<ProductConditionRequest> conditionList);

    /**
     * 获得商品列表筛选条件
     */
    @GET("/api/product/v3/conditions")
    Observable<Result<ProductConditionV2Response>> productConditions();


    /**
     * 获取推荐商品列表
     */
    @GET("/api/product/v1/recommend")
    Observable<Result<List<ProductListResponse>>> getRecommendProductList(@Query("userId") String userId);

    /**
     * 获取条件下的所有商品列表
     */
    @GET("/api/product/v1/brandId/{brandId}")
    Observable<Result<List<ProductListResponse>>> getProductListByBrandId(@Path("brandId") String brandId, @Query("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("sourceURL") String sourceType);

    /**
     * 商品详情
     *
     * @param productId          产品id
     * @param sourceType         从什么入口展示的商品
     * @param shareOrderProductId 展示的评论id
     */
    @GET("/api/product/v1/{productId}")
    Observable<Result<ProductDetailResponse>> getProductDetail(@Path("productId") String productId,
                                                               @Query("sourceURL") String sourceType,
                                                               @Query("shareOrderProductId") String shareOrderProductId);

    /**
     * 查询优惠券可以使用的商品
     *
     * @param couponId 优惠券编号
     */
    @GET("/api/product/v1/product/coupon/{couponId}")
    Observable<Result<List<ProductListResponse>>> getCouponProduct(@Path("couponId") String couponId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 查询专题内容
     */
    @GET("/api/product/v1/module/{moduleId}")
    Observable<Result<ProductModuleDetailResponse>> getTopicInfo(@Path("moduleId") String moduleId);

    /**
     * 订阅预约下单操作
     */
    @POST("/api/subscribe/order/v1/{productId}")
    Observable<Result<MsgResponse>> createReservation(@Path("productId") String productId);
    /**
     * 获得商品的评论详情信息
     */
    @GET("/api/shareOrderProduct/getList")
    Observable<Result<List<ProductCommentResponse>>> commentListInfo(@Query("productId") String productId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userId") String userId, @Query("level") int level);


    /**
     * 获得评论详情
     */
    @GET("/api/shareOrderProduct/get/{shareOrderProductId}")
    Observable<Result<ProductCommentResponse>> getCommentInfo(@Path("shareOrderProductId") String shareOrderProductId);

    /**
     * 获得用户的评论列表
     */
    @GET("/api/shareOrderProduct/getSelfList")
    Observable<Result<List<ProductCommentResponse>>> getCommentSelfList(@Query("productId") String productId, @Query("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 晒单评论点赞
     */
    @POST("/api/shareOrderProduct/like/{userId}/userId/{shareOrderProductId}")
    Observable<Result<MsgResponse>> likeComment(@Path("userId") String userId, @Path("shareOrderProductId") String shareOrderProductId);

    /**
     * 晒单修改
     */
    @PUT("/api/shareOrderProduct/modify/{id}/userId/{userId}")
    Observable<Result<MsgResponse>> changeComment(@Path("id") String id, @Path("userId") String userId, @Body ChangeCommentRequest request);

    /**
     * 晒单添加评论
     */
    @POST("/api/shareOrderProduct/add")
    Observable<Result<MsgResponse>> createComment(@Body AddCommentRequest request);

    /**
     * 品牌列表
     */
    @GET("/api/product/brand/all")
    Observable<Result<List<BrandListResponse>>> getBrandList();

    /**
     * 获取内容接口+更新口令接口
     */
    @GET("/api/product/v1/orderExplain/{type}")
    Observable<Result<ProductContentVo>> productVo(@Path("type") int type);

    /**
     * 商品详情分享接口
     */
    @GET("/api/product/v1/{productId}/updateProductShareCount")
    Observable<Result<MsgResponse>> shareCount(@Path("productId") String productId);

    /**
     * 获取详情页评论
     */
    @GET("/api/shareOrderProduct/productPage/{productId}")
    Observable<Result<ProductDetailCommentResponse>> getProductComment(@Path("productId") String productId);

    /**
     * 领取优惠券
     */
    @GET("/api/product/v1/coupon/{productId}")
    Observable<Result<List<CouponListResponse>>> productCoupon(@Path("productId") String productId);

    /**
     * 获得品牌活动专场的列表
     */
    @GET("/api/product/v1/brand/{brandId}")
    Observable<Result<BrandTopicVo>> getProductBrandInfo(@Path("brandId") String brandId);


    /**
     * 预约活动提醒用户
     */
    @PUT("/api/module/add/activity/remind")
    Observable<Result<MsgResponse>> remind(@Body AddActivityRemindUserRequest remindRequest);

    /**
     * 查看同类商品推荐
     */
    @GET("/api/product/v1/sameCategoryRec/{productId}")
    Observable<Result<List<ProductListResponse>>> getSameCategoryRecProductList(@Path("productId") String productId);

    /**
     * 到货提醒
     */
    @PUT("/api/product/v1/{productId}/remind/{phone}")
    Observable<Result<MsgResponse>> productBackRemind(@Path("productId") String productId, @Path("phone") String phone);

    /**
     * 根据搜索码查询商品详情
     */
    @GET("api/product/v1/search/{searchCode}")
    Observable<Result<ProductDetailResponse>> searchProduct(@Path("searchCode") String searchCode);

    /**
     * 获取商品分类的所有类型
     */
    @GET("/api/product/v2/conditions")
    Observable<Result<List<ProductConditionListResponse>>> getProductConditionList();

    /**
     * 优惠券码兑换优惠券
     */
    @POST("/api/user/coupon/v1/{userId}/userGetCoupon/{couponId}")
    Observable<Result<MsgResponse>> userGetCoupon(@Path("userId") String userId,@Path("couponId") String couponId);

}
