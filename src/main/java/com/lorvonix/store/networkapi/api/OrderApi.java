/*
 * Declares the Retrofit endpoints for the order lifecycle: list and detail lookups, confirm-page
 * queries, placement, payment by balance, WeChat or Alipay, payment notifications, cancel, delete,
 * shipping reminder, giveback and subscription orders. Every method returns an RxJava Observable
 * of Result around the decoded body. Many calls name the order or user in a @Path segment, which
 * Retrofit refuses to fill with null by throwing IllegalArgumentException. Paged lists take int
 * pageNum and pageSize, which are always sent. The HTTP verb differs per action: cancel and
 * reminder use PUT, delete uses DELETE, and the WeChat and Alipay payment-parameter calls are
 * GETs.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.request.GiveBackRequest;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;
import com.lorvonix.store.networkapi.request.OrderWeChatPaymentNotifyRequest;
import com.lorvonix.store.networkapi.request.SubscribingRequest;
import com.lorvonix.store.networkapi.response.AlipayOrderResponse;
import com.lorvonix.store.networkapi.response.ExpressResponse;
import com.lorvonix.store.networkapi.response.GiveBackDetailResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;
import com.lorvonix.store.networkapi.response.OrderDto;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.networkapi.response.OrderWeChatPayResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.ProductSubscribeOrderListResponse;
import com.lorvonix.store.networkapi.response.TrialOrderDto;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface OrderApi {

    /**
     * Gets user order list.
     */
    @GET("/api/order/v1/userId/{userId}")
    Observable<Result<List<OrderListResponse>>> getUserOrderList(@Path("userId") String userId,
                                                                 @Query("orderType") int orderType,
                                                                 @Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);

    /**
     * Gets tracking info.
     */
    @GET("/api/order/v1/orderId/{orderId}/express")
    Observable<Result<ExpressResponse>> getOrderExpressInfo(@Path("orderId") String orderId);

    /**
     * Gets user's latest order list
     */
    @GET("/api/order/v1/lately/userId/{userId}")
    Observable<Result<List<OrderListResponse>>> getOrderLatelyList(@Path("userId") String userId);

    /**
     * 使用余额支付接口
     */
    @POST("/api/order/v1/orderId/{orderId}/account/pay")
    Observable<Result<MsgResponse>> accountPay(@Path("orderId") String orderId);

    /**
     * Get the order's default pay method
     */
    @GET("/api/order/v1/orderId/{orderId}/pay")
    Observable<Result<OrderBaseInfoDto>> orderToPay(@Path("orderId") String orderId);

    /**
     * Pay order with wechat sdk.
     */
    @GET("/api/order/v1/orderId/{orderId}/weChat")
    Observable<Result<OrderWeChatPayResponse>> payOrder(@Path("orderId") String orderId,
                                                        @Query("tradeType") String tradeType,
                                                        @Query("ip") String ip,
                                                        @Query("useBalance") boolean useBalance);

    /**
     * Gets order detail.
     */
    @GET("/api/order/v1/orderId/{orderId}")
    Observable<Result<OrderDetailResponse>> getOrderDetail(@Path("orderId") String orderId);

    /**
     * Gets order detail.
     */
    @GET("/api/order/v2/orderId/{orderId}")
    Observable<Result<OrderDetailResponse>> getOrderDetailV2(@Path("orderId") String orderId);

    /**
     * 获取订单支付状态
     */
    @GET("/api/order/v1/orderId/{orderId}/pay/status")
    Observable<Result<OrderDetailResponse>> getOrderPayStatus(@Path("orderId") String orderId);

    /**
     * 微信订单回调地址
     */
    @POST("/api/order/v1/weChat/payment/notification")
    Observable<Result<MsgResponse>> weChatPayNotification(@Body OrderWeChatPaymentNotifyRequest request);


    /**
     * 微信回调地址，包邮卡订单专用
     */
    @POST("/api/order/v1/weChat/payment/notificationCard")
    Observable<Result<MsgResponse>> weChatPayNotificationCard(@Body OrderWeChatPaymentNotifyRequest request);

    /**
     * 支付宝支付回调接口
     */
    @POST("/api/order/v1/aliPay/payment/notification")
    Observable<Result<MsgResponse>> alipayPaymentNotification(@Query("map") Map<String, String> map);

    /**
     * 支付回调地址，包邮卡订单专用
     */
    @POST("/api/order/v1/aliPay/payment/notificationCard")
    Observable<Result<MsgResponse>> alipayPaymentNotificationCard(@Query("map") Map<String, String> map);

    /**
     * The seleCoupon argument goes out under the name giveUpUseCoupon. saleType and the boolean
     * are primitives and always present, while each null String is dropped. For example, productId
     * "p1", userId "u1", seleCoupon false, saleType 1 and every other String null builds
     * /api/order/v1/confirm?productId=p1&userId=u1&giveUpUseCoupon=false&saleType=1, with
     * parameters in declaration order.
     */
    @GET("/api/order/v1/confirm")
    Observable<Result<OrderConfirmResponse>> getConfirmOrderInfo(
            @Query("productId") String productId,
            @Query("userId") String userId,
            @Query("giveUpUseCoupon") boolean seleCoupon,
            @Query("userCouponId") String userCouponId,
            @Query("addressId") String addressId,
            @Query("saleType") int saleType,
            @Query("productTrialPriceId") String productTrialPriceId,
            @Query("relationOrderCode") String relationOrderCode
    );

    /**
     * Shares the /api/order/v2/confirm path with getConfirmOrderInfoV2 but sends a different set:
     * relationOrderType only here, useInsurance and subscribeOrderId only there. Both decode into
     * OrderConfirmV2Response. relationOrderType and trialDays are ints, so a caller with no value
     * still emits relationOrderType=0 and trialDays=0. A null currentChoosedUserCardId is left
     * out.
     */
    @GET("/api/order/v2/confirm")
    Observable<Result<OrderConfirmV2Response>> getConfirmOrderInfoV2Rent(@Query("productId") String productId,
                                                                          @Query("userId") String userId,
                                                                          @Query("giveUpUseCoupon") boolean seleCoupon,
                                                                          @Query("userCouponId") String userCouponId,
                                                                          @Query("addressId") String addressId,
                                                                          @Query("saleType") int saleType,
                                                                          @Query("productTrialPriceId") String productTrialPriceId,
                                                                          @Query("relationOrderCode") String relationOrderCode,
                                                                          @Query("relationOrderType") int relationOrderType,
                                                                          @Query("currentChoosedUserCardId") String currentChoosedUserCardId,
                                                                          @Query("trialDays") int trialDays

    );

    /**
     * Extends the v1 confirm fields with useInsurance, which is always sent as true or false, and
     * with subscribeOrderId, which is dropped when null. It also adds the chosen user-card id and
     * trialDays, but never sends relationOrderType. A change to either method on this shared path
     * is not picked up by the other.
     */
    @GET("/api/order/v2/confirm")
    Observable<Result<OrderConfirmV2Response>> getConfirmOrderInfoV2(@Query("productId") String productId,
                                                                     @Query("userId") String userId,
                                                                     @Query("giveUpUseCoupon") boolean seleCoupon,
                                                                     @Query("userCouponId") String userCouponId,
                                                                     @Query("addressId") String addressId,
                                                                     @Query("saleType") int saleType,
                                                                     @Query("productTrialPriceId") String productTrialPriceId,
                                                                     @Query("relationOrderCode") String relationOrderCode,
                                                                     @Query("useInsurance") boolean useInsurance,
                                                                     @Query("currentChoosedUserCardId") String currentChoosedUserCardId,
                                                                     @Query("trialDays") int trialDays,
                                                                     @Query("subscribeOrderId") String subscribeOrderId

    );

    /**
     * Posts the same OrderPlaceRequest body as placeOrder but to the v2 path, and the reply
     * decodes to OrderDto rather than OrderBaseInfoDto. The converter configured on the Retrofit
     * instance turns the body into the request payload.
     */
    @POST("/api/order/v2")
    Observable<Result<OrderDto>> placeOrderV2(@Body OrderPlaceRequest request);

    /**
     * The v1 placement reply has the same OrderBaseInfoDto type that orderToPay and getUnPayOrder
     * return, so handling written for that type applies to all three.
     */
    @POST("/api/order/v1")
    Observable<Result<OrderBaseInfoDto>> placeOrder(@Body OrderPlaceRequest request);


    /**
     * 调货说明接口
     */
    @GET("/api/order/v1/project/giveback/orderId/{orderId}")
    Observable<Result<GiveBackDetailResponse>> orderGivebackDetail(@Path("orderId") String orderId);

    /**
     * 申请调货
     */
    @POST("/api/order/v1/project/giveback")
    Observable<Result<MsgResponse>> orderGiveback(@Body GiveBackRequest request);

    /**
     * 取消接口
     */
    @PUT("/api/order/v1/cancel/orderId/{orderId}")
    Observable<Result<MsgResponse>> orderCancel(@Path("orderId") String orderId, @Body OrderCancelRequest request);

    /**
     * 删除订单
     */
    @DELETE("/api/order/v1/{orderId}")
    Observable<Result<MsgResponse>> deleteOrder(@Path("orderId") String orderId);

    /**
     * 提醒发货
     */
    @PUT("/api/order/v1/reminderOrder/{orderId}")
    Observable<Result<MsgResponse>> reminderOrder(@Path("orderId") String orderId);

    /**
     * 支付宝APP支付--创建订单
     */
    @GET("/api/order/v1/orderId/{orderId}/alipay")
    Observable<Result<AlipayOrderResponse>> alipayOrder(@Path("orderId") String orderId, @Query("useBalance") boolean useBalance);

    /**
     * 可评价和晒单的商品
     */
    @GET("/api/order/v1/canShare/userId/{userId}")
    Observable<Result<List<OrderListResponse>>> getCommentShareList(@Path("userId") String userId, @Query("orderType") int orderType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 订阅预约商品下单
     */
    @POST("/api/order/v1/subscribe")
    Observable<Result<MsgResponse>> reservationReturn(@Body SubscribingRequest request);

    /**
     * 查询当前用户预约订阅的商品
     */
    @GET("/api/subscribe/order/v1/order")
    Observable<Result<ProductListResponse>> getReservationOrderNew();

    /**
     * 预约订阅列表数据
     */
    @GET("/api/subscribe/order/v1/list")
    Observable<Result<ProductSubscribeOrderListResponse>> getReservationOrderList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 删除预约订阅订单
     */
    @DELETE("/api/subscribe/order/v1/{id}")
    Observable<Result<MsgResponse>> deleteReservationOrder(@Path("id") String id);


    /**
     * 获取用户试穿撤单信息
     */
    @GET("/api/order/v1/order/getTrialOrderByUserId/{userId}")
    Observable<Result<TrialOrderDto>> getTrialOrder(@Path("userId") String userId);


    /**
     * 获取用户的未支付订单
     */
    @GET("/api/order/v1/order/getUnPayOrderByUserId/{userId}")
    Observable<Result<OrderBaseInfoDto>> getUnPayOrder(@Path("userId") String userId);

}
