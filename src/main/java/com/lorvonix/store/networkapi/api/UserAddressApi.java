/*
 * Declares the Retrofit endpoints for a user's shipping addresses: create, read one, list, read or
 * set the default, update and delete. Each call returns an RxJava Observable of a Result wrapper,
 * so the Retrofit instance that builds it needs an RxJava call adapter. Every path starts with a
 * slash, so it resolves from the root of that instance's base URL.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.request.UserAddressRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserAddressListResponse;
import com.lorvonix.store.networkapi.response.UserAddressResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface UserAddressApi {

    /**
     * 添加用户收货地址
     */
    @POST("/api/user/address/v1/{userId}")
    Observable<Result<UserAddressResponse>> addUserAddress(@Path("userId") String userId,
            @Body UserAddressRequest addressRequest);

    /**
     * 删除用户收货地址
     */
    @DELETE("/api/user/address/v1/{addressId}")
    Observable<Result<MsgResponse>> deleteUserAddress(@Path("addressId") String addressId);

    /**
     * 根据地址ID获取地址详情
     */
    @GET("/api/user/address/v1/{addressId}")
    Observable<Result<UserAddressResponse>> getUserAddress(@Path("addressId") String addressId);

    /**
     * 获取地址列表
     */
    @GET("/api/user/address/v1/{userId}/addressList")
    Observable<Result<List<UserAddressListResponse>>> getUserAddressList(@Path("userId") String userId);

    /**
     * 获取用户默认地址
     */
    @GET("/api/user/address/v1/defaultAddress/{userId}")
    Observable<Result<UserAddressResponse>> getUserDefaultAddress(@Path("userId") String userId);

    /**
     * 修改用户默认地址
     */
    @PUT("/api/user/address/v1/defaultAddress/{addressId}")
    Observable<Result<MsgResponse>> modifyUserDefaultAddress(@Path("addressId") String addressId);

    /**
     * 修改用户地址
     */
    @PUT("/api/user/address/v1/{addressId}")
    Observable<Result<UserAddressResponse>> modifyUserAddress(@Path("addressId") String addressId,
            @Body UserAddressRequest addressRequest);

}
