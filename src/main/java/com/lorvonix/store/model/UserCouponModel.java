/*
 * Fetches coupon data from the user coupon API: a page of the user's coupons, a page filtered by
 * product and lease values, or one coupon by id. Each call composes a new MyTransformer onto the
 * API's Observable.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.response.CouponListResponse;

import java.util.List;

import rx.Observable;

/**
 * 描述：优惠券实现
 */
public class UserCouponModel {
    /**
     * 描述：可用优惠券列表
     */
    public static Observable<List<CouponListResponse>> getUsableCouponList(String userId, int pageNum,
                                                                           int pageSize, String productId, int leaseType,String prodcutTrailId , int day) {
        // All seven arguments pass through in declared order. leaseType, prodcutTrailId and day
        // are sent as given, so the caller must supply values the endpoint accepts.
        return ApiManager.getUserCouponApi().getUsableCouponList(userId, pageNum, pageSize, productId , leaseType ,prodcutTrailId , day).compose(new MyTransformer<List<CouponListResponse>>());
    }

    /**
     * 描述：优惠券列表
     */
    public static Observable<List<CouponListResponse>> getUserCouponList(String userId, int pageNum, int pageSize) {
        return ApiManager.getUserCouponApi().getUserCouponList(userId, pageNum, pageSize).compose(new MyTransformer<List<CouponListResponse>>());
    }

    /**
     * 描述：优惠券信息
     */
    public static Observable<CouponListResponse> getCouponInfo(String couponId) {
        // Returns a single CouponListResponse, the same item type as the two list calls above.
        return ApiManager.getUserCouponApi().getCouponInfo(couponId).compose(new MyTransformer<CouponListResponse>());
    }
}
