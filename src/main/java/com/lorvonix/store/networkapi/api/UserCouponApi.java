/*
 * Declares Retrofit endpoints that page through a user's coupons, list those usable for a given
 * product and sale setup, and fetch one coupon by id, each as an Observable of a Result.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.response.CouponListResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In getUsableCouponList, saleType and trialDays are ints and so always appear in the query, while
 * Retrofit drops productId or productTrialPriceId when they are null. For example, userId "42",
 * page 1 of 10, saleType 1, trialDays 0 and null strings give
 * /api/user/coupon/v1/42/usable?pageNum=1&pageSize=10&saleType=1&trialDays=0.
 */
public interface UserCouponApi {

    /**
     * 获取用户优惠券列表
     */
    @GET("/api/user/coupon/v1/{userId}")
    Observable<Result<List<CouponListResponse>>> getUserCouponList(@Path("userId") String userId,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取可使用优惠券列表
     */
    @GET("/api/user/coupon/v1/{userId}/usable")
    Observable<Result<List<CouponListResponse>>> getUsableCouponList(@Path("userId") String userId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("productId") String productId,
            @Query("saleType") int saleType,
            @Query("productTrialPriceId") String productTrialPriceId,
            @Query("trialDays") int trialDays);

    /**
     * 获取优惠券信息
     */
    @GET("/api/user/coupon/v1/couponId/{couponId}")
    Observable<Result<CouponListResponse>> getCouponInfo(@Path("couponId") String couponId);

}
