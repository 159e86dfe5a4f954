/*
 * Wraps the user address endpoints from ApiManager. Each static method forwards its ids, plus an
 * optional UserAddressRequest body, unchanged and returns the API Observable after composing a
 * fresh MyTransformer. Calls scoped to a user take a userId, while calls on one address take only
 * an addressId. No state is kept and no call order is enforced here.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.request.UserAddressRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserAddressListResponse;
import com.lorvonix.store.networkapi.response.UserAddressResponse;

import java.util.List;

import rx.Observable;

/**
 * 描述：地址实现
 */
public class UserAddressModel {

    /**
     * 描述：用户地址列表
     */
    public static Observable<List<UserAddressListResponse>> getUserAddressList(String userId) {
        return ApiManager.getUserAddressApi().getUserAddressList(userId).compose(new MyTransformer<List<UserAddressListResponse>>());
    }

    /**
     * 描述：用户当前地址
     */
    public static Observable<UserAddressResponse> getUserDefaultAddress(String userId) {
        // Returns the same UserAddressResponse type as getUserAddress, but selected by user id
        // rather than address id.
        return ApiManager.getUserAddressApi().getUserDefaultAddress(userId).compose(new MyTransformer<UserAddressResponse>());
    }

    /**
     * 描述：地址详情
     */
    public static Observable<UserAddressResponse> getUserAddress(String addressId) {
        return ApiManager.getUserAddressApi().getUserAddress(addressId).compose(new MyTransformer<UserAddressResponse>());
    }

    /**
     * 描述：修改默认地址
     */
    public static Observable<MsgResponse> modifyUserDefaultAddress(String addressId) {
        // Only the address id is sent, with no userId. The call yields just a MsgResponse, so
        // callers re-read the address data if they need the new state.
        return ApiManager.getUserAddressApi().modifyUserDefaultAddress(addressId).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：删除地址
     */
    public static Observable<MsgResponse> deleteUserAddress(String addressId) {
        return ApiManager.getUserAddressApi().deleteUserAddress(addressId).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：修改地址
     */
    public static Observable<UserAddressResponse> modifyUserAddress(String addressId, UserAddressRequest userAddressRequest) {
        // Returns the saved UserAddressResponse rather than a MsgResponse, so the caller gets the
        // stored address back from the same call.
        return ApiManager.getUserAddressApi().modifyUserAddress(addressId, userAddressRequest).compose(new MyTransformer<UserAddressResponse>());
    }

    /**
     * 描述：添加地址
     */
    public static Observable<UserAddressResponse> addUserAddress(String userId, UserAddressRequest userAddressRequest) {
        // Like modifyUserAddress it returns the stored address, but it keys the body by userId
        // instead of addressId.
        return ApiManager.getUserAddressApi().addUserAddress(userId, userAddressRequest).compose(new MyTransformer<UserAddressResponse>());
    }
}
