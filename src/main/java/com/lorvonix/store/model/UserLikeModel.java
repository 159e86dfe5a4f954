/*
 * Reads and changes the user's liked products through the user-like API from ApiManager. Each
 * method forwards its arguments unchanged and composes a new MyTransformer. Only the add path does
 * extra work, calling SystemUtils.notifyPush with the caller's Activity before building the
 * request.
 */
package com.lorvonix.store.model;

import android.app.Activity;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.request.UserLikeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.utils.SystemUtils;

import java.util.List;

import rx.Observable;

/**
 * 描述：关注实现
 */
public class UserLikeModel {

    /**
     * 描述：获取用户喜欢
     */
    public static Observable<List<ProductListResponse>> getUserLikeList(String uesrId, int pageNum, int pageSize) {
        return ApiManager.getUserLikeApi().getUserLikeList(uesrId, pageNum, pageSize).compose(new MyTransformer<List<ProductListResponse>>());
    }

    /**
     * 描述：关注
     */
    public static Observable<MsgResponse> addUserLikeProduct(String uesrId, UserLikeRequest userLikeRequest , Activity activity) {
        // This runs synchronously when the method is called, before the request Observable exists.
        // It happens whether or not that Observable is later subscribed to or succeeds.
        SystemUtils.notifyPush(activity);
        return ApiManager.getUserLikeApi().addUserLikeProduct(uesrId, userLikeRequest).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：取消关注
     */
    public static Observable<MsgResponse> removeUserLikeProduct(String uesrId, String productId) {
        // Removal is keyed by a plain product id, while adding takes a UserLikeRequest body.
        return ApiManager.getUserLikeApi().removeUserLikeProduct(uesrId, productId).compose(new MyTransformer<MsgResponse>());
    }
}
