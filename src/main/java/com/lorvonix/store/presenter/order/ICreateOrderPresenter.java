package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.OrderCancelRequest;
import com.lorvonix.store.networkapi.request.OrderPlaceRequest;
import com.lorvonix.store.networkapi.request.UserLikeRequest;

/**
 * Confirm, place and cancel operations for the create-order screen.
 */
public interface ICreateOrderPresenter extends Presenter {

    /**
     * 获取确认订单数据
     * @param productId 产品ID
     * @param userId 用户ID
     * @param giveUpUseCoupon 是否放弃了优惠券
     * @param userCouponId 当前使用的优惠券ID
     */
    void getCreateOrderInfo(String productId, String userId, boolean giveUpUseCoupon, String userCouponId,
                            String addressId, int saleType, String productTrialPriceId, String relationOrderCode);
    /**
     * 获取确认订单数据
     * @param productId 产品ID
     * @param userId 用户ID
     * @param giveUpUseCoupon 是否放弃了优惠券
     * @param userCouponId 当前使用的优惠券ID
     */
    void getCreateOrderInfoV2(String productId, String userId, boolean giveUpUseCoupon, String userCouponId,
                            String addressId, int saleType, String productTrialPriceId, String relationOrderCode, boolean useInsurance, String currentChoosedUserCardId, int trialDays, String subscribeOrderId);
    /**
     * 重新下单
     * @param request 订单参数
     */
    void getPayOrderInfo(OrderPlaceRequest request);
    /**
     * 重新下单
     * @param request 订单参数
     */
    void getPayOrderInfoV2(OrderPlaceRequest request);

    /**
     * Adds the product to the current user's likes.
     */
    void collect(UserLikeRequest userLikeRequest);

    /**
     * Cancels the order identified by orderId, using the details in the request.
     */
    void canelOrder(String orderId, OrderCancelRequest orderCancelRequest);
    /**
     * 获取用户协议
     */
    void getProductVo(int type);
}
