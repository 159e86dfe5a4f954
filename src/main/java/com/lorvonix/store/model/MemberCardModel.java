/*
 * Static wrappers over the member-card API for listing cards, exchanging, ordering, paying by
 * balance, Alipay or WeChat, and checking the card in use. Each method gets the service from
 * ApiManager, passes its arguments on unchanged and composes a new MyTransformer typed to the
 * response. No call order is enforced here, and the caller must subscribe to each returned
 * Observable. The class holds no state.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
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

import rx.Observable;

public class MemberCardModel {


    /**
     * 查询用户所有会员卡
     *
     */
    public static Observable<List<UserCardResponse>> getUserMemberCards() {
        return ApiManager.getMemberCardApi().getUserMemberCards()
                .compose(new MyTransformer<List<UserCardResponse>>());
    }

    /**
     * 查询用户所有会员卡张数
     *
     */
    public static Observable<List<UserCardResponse>> getUserMemberCardsV2() {
        // Returns the same List type as getUserMemberCards, but from a separate V2 endpoint
        // method.
        return ApiManager.getMemberCardApi().getUserMemberCardsV2()
                .compose(new MyTransformer<List<UserCardResponse>>());
    }



    /**
     * 查询用户会员信息
     *
     */
    public static Observable<UserCardResponse> getUserMemberInfo(String id) {
        // The id string is passed on as given, with no null or empty check here.
        return ApiManager.getMemberCardApi().getUserMemberInfo(id)
                .compose(new MyTransformer<UserCardResponse>());
    }

    /**
     * 选择兑换会员
     *
     */
    public static Observable<MsgResponse> exchangeCard(ExchangeRequest exchangeRequest) {
        // The outcome comes back only as a MsgResponse.
        return ApiManager.getMemberCardApi().exchangeCard(exchangeRequest)
                .compose(new MyTransformer<MsgResponse>());
    }


    /**
     * 用户下单购买会员
     *
     */
    public static Observable<PlaceUserCardOrderResponse> userCardOrder(MemberCardOrderRequest addOrderRequest) {
        // The returned PlaceUserCardOrderResponse is the only result this step produces. The pay
        // and confirm methods take their ids as separate arguments.
        return ApiManager.getMemberCardApi().userCardOrder(addOrderRequest)
                .compose(new MyTransformer<PlaceUserCardOrderResponse>());
    }


    /**
     * 用户下单支付完成获取会员信息
     *
     */
    public static Observable<UserCardResponse> getConfirmCard(String userCardId,String couponId) {
        // Both ids are passed in this order. Swapping the two String arguments still compiles but
        // sends the wrong values.
        return ApiManager.getMemberCardApi().getConfirmCard(userCardId,couponId)
                .compose(new MyTransformer<UserCardResponse>());
    }
    /**
     * 用户余额支付
     *
     */
    public static Observable<MsgResponse> userCardPayAccount(PayCardRequest payCardRequest) {
        // Balance payment takes a PayCardRequest, while the Alipay and WeChat variants share
        // PayCardPayRequest.
        return ApiManager.getMemberCardApi().userCardPayAccount(payCardRequest)
                .compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 用户支付宝支付
     *
     */
    public static Observable<AlipayOrderResponse> userCardAlipay(PayCardPayRequest payCardAliRequest) {
        // Uses the same request type as userCardWeixin. Only the endpoint method and the response
        // type differ.
        return ApiManager.getMemberCardApi().userCardAlipay(payCardAliRequest)
                .compose(new MyTransformer<AlipayOrderResponse>());
    }

    /**
     * 用户微信支付
     *
     */
    public static Observable<OrderWeChatPayResponse> userCardWeixin(PayCardPayRequest payCardWxRequest) {
        return ApiManager.getMemberCardApi().userCardWeixin(payCardWxRequest)
                .compose(new MyTransformer<OrderWeChatPayResponse>());
    }

    /**
     * 判定用户会员卡
     *
     */
    public static Observable<UserCardResponse> userUseCard() {
        // Takes no arguments, so whatever identifies the user is supplied outside this method.
        return ApiManager.getMemberCardApi().userUseCard()
                .compose(new MyTransformer<UserCardResponse>());
    }



}
