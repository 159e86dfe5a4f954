/*
 * Static wrappers over the order API. They cover confirmation, placing, cancelling, returns,
 * payment by Alipay, WeChat or balance, payment notifications, order lists and details, and
 * reservation orders. Each method gets the service from ApiManager, passes its arguments on in the
 * listed order and composes a new MyTransformer typed to the response. The caller must subscribe
 * to each returned Observable. Many parameters are adjacent Strings, so a reordered argument still
 * compiles, and any change must keep positions matched to the OrderApi methods.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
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

import rx.Observable;

/**
 * Holds no state, and every member is static, so calls share nothing beyond the service ApiManager
 * returns.
 */
public class OrderModel {


    /**
     * 根据产品id，用户id获取下单提示信息
     */
    public static Observable<OrderConfirmResponse> getConfirmOrderInfo(String productId, String userId,
                                                                       boolean doNotUseCoupon,
                                                                       String couponId, String addressId, int saleType,
                                                                       String productTrialPriceId, String relationOrderCode) {
        // All eight values are passed in declaration order. couponId and doNotUseCoupon are sent
        // independently, and this method does not reconcile them.
        return ApiManager.getOrderApi().getConfirmOrderInfo(productId, userId, doNotUseCoupon,
                couponId, addressId, saleType, productTrialPriceId, relationOrderCode)
                .compose(new MyTransformer<OrderConfirmResponse>());
    }


    /**
     * 根据产品id，用户id获取下单提示信息
     */
    public static Observable<OrderConfirmV2Response> getConfirmOrderInfoV2(String productId, String userId,
                                                                       boolean doNotUseCoupon,
                                                                       String couponId, String addressId, int saleType,
                                                                       String productTrialPriceId, String relationOrderCode,boolean useInsurance,
                                                                           String currentChoosedUserCardId,int trialDays,String subscribeOrderId) {
        // V2 appends useInsurance, currentChoosedUserCardId, trialDays and subscribeOrderId, in
        // that order, after the original eight arguments.
        return ApiManager.getOrderApi().getConfirmOrderInfoV2(productId, userId, doNotUseCoupon,
                couponId, addressId, saleType, productTrialPriceId, relationOrderCode,useInsurance,
                currentChoosedUserCardId,trialDays,subscribeOrderId)
                .compose(new MyTransformer<OrderConfirmV2Response>());
    }

    /**
     * 续租根据产品id，用户id获取下单提示信息
     */
    public static Observable<OrderConfirmV2Response> getConfirmOrderInfoV2Rent(String productId, String userId,
                                                                               boolean doNotUseCoupon,
                                                                               String couponId, String addressId, int saleType,
                                                                               String productTrialPriceId, String relationOrderCode,int relationOrderType,
                                                                               String currentChoosedUserCardId,int trialDays) {
        // This renewal variant puts relationOrderType where V2 has useInsurance and leaves out
        // subscribeOrderId. The other ten arguments keep V2's order.
        return ApiManager.getOrderApi().getConfirmOrderInfoV2Rent(productId, userId, doNotUseCoupon,
                couponId, addressId, saleType, productTrialPriceId, relationOrderCode,relationOrderType,
                currentChoosedUserCardId,trialDays)
                .compose(new MyTransformer<OrderConfirmV2Response>());
    }


    /**
     * 下订单
     */
    public static Observable<OrderBaseInfoDto> placeOrder(OrderPlaceRequest orderPlaceRequest) {
        // Takes the same OrderPlaceRequest as placeOrderV2, but this endpoint returns
        // OrderBaseInfoDto instead of OrderDto.
        return ApiManager.getOrderApi().placeOrder(orderPlaceRequest)
                .compose(new MyTransformer<OrderBaseInfoDto>());
    }

    /**
     * 下订单
     */
    public static Observable<OrderDto> placeOrderV2(OrderPlaceRequest orderPlaceRequest) {
        return ApiManager.getOrderApi().placeOrderV2(orderPlaceRequest)
                .compose(new MyTransformer<OrderDto>());
    }


    /**
     * 取消订单
     */
    public static Observable<MsgResponse> orderCancel(String orderId, OrderCancelRequest orderCancelRequest) {
        // The order id is passed apart from the cancel request object, so the two should refer to
        // the same order.
        return ApiManager.getOrderApi().orderCancel(orderId, orderCancelRequest)
                .compose(new MyTransformer<MsgResponse>());
    }


    /**
     * 申请归还
     */
    public static Observable<MsgResponse> orderGiveback(GiveBackRequest giveBackRequest) {
        // The return application and the return reservation use different request types, but both
        // yield only a MsgResponse.
        return ApiManager.getOrderApi().orderGiveback(giveBackRequest)
                .compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 预约归还
     */
    public static Observable<MsgResponse> reservationReturn(SubscribingRequest subscribingRequest) {
        return ApiManager.getOrderApi().reservationReturn(subscribingRequest)
                .compose(new MyTransformer<MsgResponse>());
    }


    public static Observable<GiveBackDetailResponse> orderGivebackDetail(String orderId) {
        // Looks up the return details for one order id.
        return ApiManager.getOrderApi().orderGivebackDetail(orderId)
                .compose(new MyTransformer<GiveBackDetailResponse>());
    }

    public static Observable<ExpressResponse> getOrderExpressInfo(String orderId) {
        // Looks up the express shipping details for one order id.
        return ApiManager.getOrderApi().getOrderExpressInfo(orderId)
                .compose(new MyTransformer<ExpressResponse>());
    }


    /**
     * 支付宝支付
     *
     */
    public static Observable<AlipayOrderResponse> alipayOrder(String tradeId,boolean isRenter) {
        // isRenter is passed along with the trade id to the same endpoint method.
        return ApiManager.getOrderApi().alipayOrder(tradeId,isRenter)
                .compose(new MyTransformer<AlipayOrderResponse>());
    }

    /**
     * 余额支付
     *
     */
    public static Observable<MsgResponse> accountPay(String tradeId) {
        // Balance payment needs only the trade id, and success or failure arrives as a
        // MsgResponse.
        return ApiManager.getOrderApi().accountPay(tradeId)
                .compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 获取用户订单列表
     *
     */
    public static Observable<List<OrderListResponse>> getUserOrderList(String userId, int orderType, int pageNum, int pageSize) {
        // orderType selects which orders are listed. Paging uses whatever pageNum and pageSize the
        // caller passes.
        return ApiManager.getOrderApi().getUserOrderList(userId, orderType, pageNum, pageSize)
                .compose(new MyTransformer<List<OrderListResponse>>());
    }



    /**
     * 获取最近订单列表
     *
     */
    public  static Observable<List<OrderListResponse>> getOrderList(String userId) {
        // Calls getOrderLatelyList for the user, with no paging parameters.
        return ApiManager.getOrderApi().getOrderLatelyList(userId)
                .compose(new MyTransformer<List<OrderListResponse>>());

    }

    /**
     * 订单详情
     *
     */
    public static Observable<OrderDetailResponse> getProductList(String orderCode) {
        // Although the method is named getProductList, it fetches one order's detail by order
        // code.
        return ApiManager.getOrderApi().getOrderDetail(orderCode)
                .compose(new MyTransformer<OrderDetailResponse>());
    }



    /**
     * 订单详情
     *
     */
    public static Observable<OrderDetailResponse>getProductListV2(String orderCode,boolean isRenter) {
        return ApiManager.getOrderApi().getOrderDetailV2(orderCode)
                .compose(new MyTransformer<OrderDetailResponse>());
    }



    /**
     * 微信支付
     *
     */
    public static Observable<OrderWeChatPayResponse> payOrder(String orderCode, String tradeType, String ipAddress,boolean isRenter) {
        // Four values are passed in order: order code, trade type, IP address and isRenter. None
        // is validated here.
        return ApiManager.getOrderApi().payOrder(orderCode, tradeType, ipAddress,isRenter)
                .compose(new MyTransformer<OrderWeChatPayResponse>());

    }


    /**
     * 待支付状态判定
     *
     */

    public static Observable<OrderBaseInfoDto> orderToPay(String orderCode) {
        // Checks an order's to-pay state by order code. The result type is the same
        // OrderBaseInfoDto that placeOrder and getUnPayOrder return.
        return ApiManager.getOrderApi().orderToPay(orderCode)
                .compose(new MyTransformer<OrderBaseInfoDto>());
    }


    /**
     * 支付成功 订单状态显示
     */
    public static Observable<OrderDetailResponse> getOrderPayStatus(String orderId) {
        // Reads the paid order's state as the same OrderDetailResponse that the detail methods
        // use.
        return ApiManager.getOrderApi().getOrderPayStatus(orderId)
                .compose(new MyTransformer<OrderDetailResponse>());
    }

    /**
     * 支付成功 订单状态显示
     */
    public static Observable<OrderDetailResponse> getOrderPayStatus(String orderId,boolean isRenter) {
        return ApiManager.getOrderApi().getOrderPayStatus(orderId)
                .compose(new MyTransformer<OrderDetailResponse>());
    }


    /**
     * 获取用户试用订单状态
     */
    public static Observable<TrialOrderDto> getTrialOrder(String userId) {
        // Returns the user's trial-order state in its own TrialOrderDto type.
        return ApiManager.getOrderApi().getTrialOrder(userId)
                .compose(new MyTransformer<TrialOrderDto>());
    }


    /**
     * 获取未支付订单
     *
     */
    public static Observable<OrderBaseInfoDto> getUnPayOrder(String userId) {
        // Returns one OrderBaseInfoDto, not a list, so the caller handles a single unpaid order.
        return ApiManager.getOrderApi().getUnPayOrder(userId)
                .compose(new MyTransformer<OrderBaseInfoDto>());
    }

    /**
     * 订单修改提示
     *
     */
    public static Observable<MsgResponse> reminderOrder(String orderCode) {
        // Sends only the order code and yields a MsgResponse.
        return ApiManager.getOrderApi().reminderOrder(orderCode)
                .compose(new MyTransformer<MsgResponse>());

    }
    /**
     * 删除订单
     *
     */
    public static Observable<MsgResponse> deleteOrder(String orderCode) {
        // Deletion is keyed by order code, not by order id.
        return ApiManager.getOrderApi().deleteOrder(orderCode)
                .compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 支付宝支付通知
     */
    public static Observable<MsgResponse> alipayPaymentNotification(Map<String, String> orderAliNotifyRequest) {
        // The map is passed on untouched, so the caller must fill it with the payment result
        // fields.
        return ApiManager.getOrderApi().alipayPaymentNotification(orderAliNotifyRequest)
                .compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 会员卡支付宝通知
     */
    public static Observable<MsgResponse> alipayPaymentNotificationCard(Map<String, String> orderAliNotifyRequest) {
        // Takes the same map form as alipayPaymentNotification but sends it to the member-card
        // endpoint method.
        return ApiManager.getOrderApi().alipayPaymentNotificationCard(orderAliNotifyRequest)
                .compose(new MyTransformer<MsgResponse>());
    }


    /**
     * 微信支付通知
     */
    public static Observable<MsgResponse> weChatPayNotification(OrderWeChatPaymentNotifyRequest orderWeChatPaymentNotifyRequest) {
        // WeChat notifications use a typed request object instead of the map the Alipay variants
        // take.
        return ApiManager.getOrderApi().weChatPayNotification(orderWeChatPaymentNotifyRequest)
                .compose(new MyTransformer<MsgResponse>());
    }


    /**
     * 微信支付通知会员卡
     */
    public static Observable<MsgResponse> weChatPayNotificationCard(OrderWeChatPaymentNotifyRequest orderWeChatPayNotifyCardRequest) {
        // Reuses OrderWeChatPaymentNotifyRequest, and only the endpoint method differs from
        // weChatPayNotification.
        return ApiManager.getOrderApi().weChatPayNotificationCard(orderWeChatPayNotifyCardRequest)
                .compose(new MyTransformer<MsgResponse>());
    }


    public static Observable<ProductSubscribeOrderListResponse> getReservationOrderList(int pageNum, int pageSize) {
        // Unlike the other order lists, no user id is passed. The result is one
        // ProductSubscribeOrderListResponse wrapper, not a List.
        return ApiManager.getOrderApi().getReservationOrderList(pageNum, pageSize)
                .compose(new MyTransformer<ProductSubscribeOrderListResponse>());
    }

    public static Observable<MsgResponse> deleteReservationOrder(String id) {
        // Deletes a reservation by its id rather than by an order code.
        return ApiManager.getOrderApi().deleteReservationOrder(id)
                .compose(new MyTransformer<MsgResponse>());
    }

    public static Observable<ProductListResponse> getReservationOrderNew() {
        // Returns a single ProductListResponse, not a list.
        return ApiManager.getOrderApi().getReservationOrderNew()
                .compose(new MyTransformer<ProductListResponse>());
    }


    /**
     * 获取评论以及分享订单列表
     */
    public static Observable<List<OrderListResponse>> getCommentShareList(String userId, int orderType, int pageNum, int pageSize) {
        // Takes the same parameters in the same order and returns the same List type as
        // getUserOrderList, but calls a different endpoint method.
        return ApiManager.getOrderApi().getCommentShareList(userId,orderType,pageNum, pageSize)
                .compose(new MyTransformer<List<OrderListResponse>>());
    }
}
