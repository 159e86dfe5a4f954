/*
 * Declares Retrofit endpoints to add, page through and remove a user's favourite products, each
 * returning an Observable of a Result.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserLikeApi {

    /**
     * 添加用户收藏商品
     */
    @POST("/api/user/like/v1/{userId}")
    Observable<Result<MsgResponse>> addUserLikeProduct(@Path("userId") String userId, @Body UserLikeRequest request);

    /**
     * 根据用户Id分页查询该用户的收藏列表
     */
    @GET("/api/user/like/v1/{userId}")
    Observable<Result<List<ProductListResponse>>> getUserLikeList(@Path("userId") String userId,
            @Query("pageNum") int pageNu, @Query("pageSize") int pageSize);

    /**
     * 用户移除收藏
     */
    @DELETE("/api/user/like/v1/{userId}")
    Observable<Result<MsgResponse>> removeUserLikeProduct(@Path("userId") String userId,
            @Query("productId") String productId);
}
