/*
 * Carries a user's choices for confirming an order: product and trial price, delivery address,
 * coupon, sale type, related order, insurance, trial days, instalment order and chosen bank card.
 * It is a plain serializable bean; no setter validates or converts, so unset ids stay null,
 * numbers 0 and flags false. Its fields match OrderPlaceRequest except for that class's source
 * address.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 确认订单参数。
 */
public class OrderConfirmRequest implements Serializable {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 商品id
     */
    private String productId;
    /**
     * 商品体验价格id
     */
    private String productTrialPriceId;

    /**
     * 收货地址id
     */
    private String addressId;

    /**
     * 放弃使用优惠券
     */
    private boolean giveUpUseCoupon;

    /**
     * 优惠券id
     */
    private String userCouponId;


    /**
     * 成交类型
     */
    private int  saleType;

    /**
     *关联订单类型:0 未知 1换新订单 2 重买订单 3 新购 。
     */
    private int  relationOrderType;

    /**
     * 换新订单id和重买订单id
     */
    private String relationOrderCode;
    /**
     *是否使用保险
     */
    private boolean  useInsurance;
    /**
     * 体验天数
     */
    private int trialDays;
    /**
     * 分期购Id
     */
    private  String  subscribeOrderId;

    /**
     *  当前所选择的银行卡id。
     */
    private  String currentChoosedUserCardId;

    public String getSubscribeOrderId() {
        return subscribeOrderId;
    }

    /**
     * Stored independently of saleType and the price id; nothing here requires them to agree.
     */
    public void setSubscribeOrderId(String subscribeOrderId) {
        this.subscribeOrderId = subscribeOrderId;
    }

    public String getCurrentChoosedUserCardId() {
        return currentChoosedUserCardId;
    }

    public void setCurrentChoosedUserCardId(String currentChoosedUserCardId) {
        this.currentChoosedUserCardId = currentChoosedUserCardId;
    }

    public int getTrialDays() {
        return trialDays;
    }

    /**
     * Stored as given with no range check; a request where this is never called sends 0 days.
     */
    public void setTrialDays(int trialDays) {
        this.trialDays = trialDays;
    }

    public boolean isUseInsurance() {
        return useInsurance;
    }

    /**
     * Never calling this leaves insurance off, since a boolean field starts false.
     */
    public void setUseInsurance(boolean useInsurance) {
        this.useInsurance = useInsurance;
    }

    public int getRelationOrderType() {
        return relationOrderType;
    }

    /**
     * The type code is stored unchecked and separately from relationOrderCode; setting one neither
     * clears nor fills the other.
     */
    public void setRelationOrderType(int relationOrderType) {
        this.relationOrderType = relationOrderType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public boolean isGiveUpUseCoupon() {
        return giveUpUseCoupon;
    }

    /**
     * Only sets the flag; userCouponId keeps any id already set, so a request can hold both a
     * coupon id and a give-up flag.
     */
    public void setGiveUpUseCoupon(boolean giveUpUseCoupon) {
        this.giveUpUseCoupon = giveUpUseCoupon;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }


    public int getSaleType() {
        return saleType;
    }

    /**
     * Takes the raw sale-type code with no range check; an unset request sends 0.
     */
    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public String getProductTrialPriceId() {
        return productTrialPriceId;
    }

    public void setProductTrialPriceId(String productTrialPriceId) {
        this.productTrialPriceId = productTrialPriceId;
    }

    public String getRelationOrderCode() {
        return relationOrderCode;
    }

    public void setRelationOrderCode(String relationOrderCode) {
        this.relationOrderCode = relationOrderCode;
    }
}
