/*
 * Declares Retrofit calls for member cards: exchanging a card, listing a user's cards on the plain
 * and v2 paths, loading one card, the confirm-page lookup, the card in use, placing a card order,
 * and paying for it. Alipay and WeChat payment both take a PayCardPayRequest body and return
 * provider-specific payloads. The balance route takes a PayCardRequest and returns only a message.
 * Every reply is a Result-wrapped body on an RxJava Observable.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.request.ExchangeRequest;
import com.lorvonix.store.networkapi.request.MemberCardOrderRequest;
import com.lorvonix.store.networkapi.request.PayCardPayRequest;
import com.lorvonix.store.networkapi.request.PayCardRequest;
import com.lorvonix.store.networkapi.response.AlipayOrderResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderWeChatPayResponse;
import com.lorvonix.store.networkapi.response.PlaceUserCardOrderResponse;
import com.lorvonix.store.networkapi.response.UserCardResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getConfirmCard sends cardId and couponId as query values, and Retrofit leaves out either one
 * that is null, so a confirm without a coupon becomes just ?cardId=… on the path.
 * getUserMemberInfo needs a non-null id, because that id fills a path segment and Retrofit rejects
 * null there with IllegalArgumentException.
 */
public interface MemberCardApi {

    /**
     * 包邮卡兑换接口
     */
    @POST("/api/userCard/exchange")
    Observable<Result<MsgResponse>> exchangeCard(@Body ExchangeRequest request);

    /**
     * 获取用户包邮卡列表
     */
    @GET("/api/userCard/store")
    Observable<Result<List<UserCardResponse>>> getUserMemberCards();

    /**
     * 获取用户包邮卡列表
     */
    @GET("/api/userCard/store/v2")
    Observable<Result<List<UserCardResponse>>> getUserMemberCardsV2();

    /**
     * 包邮卡详情查询
     */
    @GET("/api/userCard/store/{id}")
    Observable<Result<UserCardResponse>> getUserMemberInfo(@Path("id") String id);

    /**
     * 包邮卡确认页查询
     */
    @GET("/api/userCard/v1/confirm")
    Observable<Result<UserCardResponse>> getConfirmCard(@Query("cardId") String cardId,@Query("couponId") String couponId);

    /**
     * 当前用户使用的包邮卡
     */
    @GET("/api/userCard")
    Observable<Result<UserCardResponse>> userUseCard();

    /**
     * 用户下单购买包邮卡
     */
    @POST("/api/userCard/order/v1")
    Observable<Result<PlaceUserCardOrderResponse>> userCardOrder(@Body MemberCardOrderRequest request);

    /**
     * userCard支付宝
     */
    @POST("/api/userCard/pay/v1/ali")
    Observable<Result<AlipayOrderResponse>> userCardAlipay(@Body PayCardPayRequest request);

    /**
     * UserCard微信支付
     */
    @POST("/api/userCard/pay/v1/wx")
    Observable<Result<OrderWeChatPayResponse>> userCardWeixin(@Body PayCardPayRequest request);

    /**
     * 使用余额支付包邮卡
     */
    @POST("/api/userCard/pay/v1/account")
    Observable<Result<MsgResponse>> userCardPayAccount(@Body PayCardRequest request);

}
