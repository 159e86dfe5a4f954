/*
 * Carries the order data shared by the confirmation replies: ids, product, brand, amounts,
 * deductions, pay-time window and user-card choices, as a Serializable set of fields with plain
 * accessors. OrderConfirmResponse and OrderConfirmV2Response extend it and add fields of their
 * own. No amount is computed here. Every total, deduction and remission is stored exactly as set,
 * so whoever fills the object must keep them consistent with each other. The only accessor with
 * logic is getUserCardStore, which creates its list on first use, and toString prints every field
 * declared in this class.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单公共的信息definition
 */
public class OrderBaseInfoDto implements Serializable {

    // 订单id
    private String orderId;

    // 订单编号
    private String orderCode;

    // 产品的信息
    private ProductInfoDto productInfo;

    // 订单的支付金额
    private double orderMoney;

    // 订单的剩余支付时间
    private long remainingTimeToPay;

    // 用户支付该订单的有效支付时间（秒）
    private long totalValidPaySecond = 10 * 60;

    // 订单的创建时间
    private long createTime;

    // 品牌的英文名称
    private String brandEnglishName;

    /**
     * Display brand name kept next to brandEnglishName; the two are set separately, and nothing
     * here checks that they describe the same brand.
     */
    private String brandName;

    // 订单类型
    private int buyType;

    //是否需要支付
    private boolean toPay;

    //购买金额
    private double buyMoney;

    //当前需要支付的芝麻分押金
    private double paidDepositMoney;

    //运费
    private double expressMoney;

    // 芝麻分减免金额
    private double depositRemissionMoney;

    //试用期减免的金额
    private double trialMoneyDeduction;
    //押金抵扣
    private double depositMoneyDeduction;

    // 是否属于回购单的子订单
    private boolean relationBuyOrder;

    // 回购的订单信息
    private ProductTrialPriceBaseInfoDto trialPackage;

    //芝麻分无法减免的原因类型
    private int disableDepositRemissionType;

    // 商品的信息快照
    private String priceSnapshot;

    //保险减免金额
    private double insuranceRemissionMoney;

    //费用券抵扣金额
    private double totalExpensesCouponMoney;

    //快递费减免金额
    private double expressRemissionMoney;

    //下单页用户卡种
    private List<UserCardResponse> userCardStore;

    //试用期租赁费
    private double trialMoney;

    //试用期天数
    private int trialDays;

    //用户卡减免
    private double userCardRemissionMoney;

    //用户卡押金折扣
    private double userCardDiscount;

    //当前选择的用户卡ID
    private String currentChoosedUserCardId;

    // 用户卡金额
    private double userCardMoney;

    //链接子订单id
    private String subscribeOrderId;


    /**
     * Stored as given; nothing in this class derives it from userCardDiscount or
     * userCardRemissionMoney, so callers must set all three themselves.
     */
    public double getUserCardMoney() {
        return userCardMoney;
    }

    public void setUserCardMoney(double userCardMoney) {
        this.userCardMoney = userCardMoney;
    }

    public double getTrialMoney() {
        return trialMoney;
    }

    public void setTrialMoney(double trialMoney) {
        this.trialMoney = trialMoney;
    }

    public int getTrialDays() {
        return trialDays;
    }

    public void setTrialDays(int trialDays) {
        this.trialDays = trialDays;
    }

    public double getUserCardRemissionMoney() {
        return userCardRemissionMoney;
    }

    public void setUserCardRemissionMoney(double userCardRemissionMoney) {
        this.userCardRemissionMoney = userCardRemissionMoney;
    }

    public double getUserCardDiscount() {
        return userCardDiscount;
    }

    public void setUserCardDiscount(double userCardDiscount) {
        this.userCardDiscount = userCardDiscount;
    }

    public String getCurrentChoosedUserCardId() {
        return currentChoosedUserCardId;
    }

    public void setCurrentChoosedUserCardId(String currentChoosedUserCardId) {
        this.currentChoosedUserCardId = currentChoosedUserCardId;
    }

    /**
     * Never returns null: when the field is unset or null, the first call stores a new empty
     * ArrayList and returns it. Later calls return that same instance, so items a caller adds to
     * it stay on this object.
     */
    public List<UserCardResponse> getUserCardStore() {
        if(userCardStore == null){
            userCardStore = new ArrayList<>();
        }
        return userCardStore;
    }

    /**
     * Accepts null. The next getUserCardStore call replaces it with a fresh empty list, but until
     * then toString prints the field as null.
     */
    public void setUserCardStore(List<UserCardResponse> userCardStore) {
        this.userCardStore = userCardStore;
    }

    public double getInsuranceRemissionMoney() {
        return insuranceRemissionMoney;
    }

    public void setInsuranceRemissionMoney(double insuranceRemissionMoney) {
        this.insuranceRemissionMoney = insuranceRemissionMoney;
    }

    public double getTotalExpensesCouponMoney() {
        return totalExpensesCouponMoney;
    }

    public void setTotalExpensesCouponMoney(double totalExpensesCouponMoney) {
        this.totalExpensesCouponMoney = totalExpensesCouponMoney;
    }

    public double getExpressRemissionMoney() {
        return expressRemissionMoney;
    }

    public void setExpressRemissionMoney(double expressRemissionMoney) {
        this.expressRemissionMoney = expressRemissionMoney;
    }

    /**
     * Opaque text kept as given; this class neither parses nor checks the snapshot format.
     */
    public String getPriceSnapshot() {
        return priceSnapshot;
    }

    public void setPriceSnapshot(String priceSnapshot) {
        this.priceSnapshot = priceSnapshot;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public ProductInfoDto getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoDto productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Amount as set by the caller; it is not recomputed from buyMoney, expressMoney or the
     * deduction fields, so changing one of those leaves this value unchanged.
     */
    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * Nothing here counts this value down or ties it to createTime or totalValidPaySecond, so it
     * stays as set however much time passes after the object is built.
     */
    public long getRemainingTimeToPay() {
        return remainingTimeToPay;
    }

    public void setRemainingTimeToPay(long remainingTimeToPay) {
        this.remainingTimeToPay = remainingTimeToPay;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBrandEnglishName() {
        return brandEnglishName;
    }

    public void setBrandEnglishName(String brandEnglishName) {
        this.brandEnglishName = brandEnglishName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Raw int code whose values are defined outside this class; no range check is applied.
     */
    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    /**
     * Stored flag only; it is not derived from orderMoney or paidDepositMoney, so a zero amount
     * can sit beside true.
     */
    public boolean isToPay() {
        return toPay;
    }

    public void setToPay(boolean toPay) {
        this.toPay = toPay;
    }

    /**
     * Returns 600 seconds (10 * 60, ten minutes) unless the setter was called; changing it does
     * not adjust remainingTimeToPay.
     */
    public long getTotalValidPaySecond() {
        return totalValidPaySecond;
    }

    public void setTotalValidPaySecond(long totalValidPaySecond) {
        this.totalValidPaySecond = totalValidPaySecond;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public double getPaidDepositMoney() {
        return paidDepositMoney;
    }

    public void setPaidDepositMoney(double paidDepositMoney) {
        this.paidDepositMoney = paidDepositMoney;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public void setExpressMoney(double expressMoney) {
        this.expressMoney = expressMoney;
    }

    public double getDepositRemissionMoney() {
        return depositRemissionMoney;
    }

    public void setDepositRemissionMoney(double depositRemissionMoney) {
        this.depositRemissionMoney = depositRemissionMoney;
    }

    /**
     * Each deduction or remission (trial, deposit, insurance, coupon, express, user card) has its
     * own field, and the class never sums them or subtracts them from orderMoney.
     */
    public double getTrialMoneyDeduction() {
        return trialMoneyDeduction;
    }

    public void setTrialMoneyDeduction(double trialMoneyDeduction) {
        this.trialMoneyDeduction = trialMoneyDeduction;
    }

    public double getDepositMoneyDeduction() {
        return depositMoneyDeduction;
    }

    public void setDepositMoneyDeduction(double depositMoneyDeduction) {
        this.depositMoneyDeduction = depositMoneyDeduction;
    }

    /**
     * Stored flag only; it is not tied to whether trialPackage is set.
     */
    public boolean isRelationBuyOrder() {
        return relationBuyOrder;
    }

    public void setRelationBuyOrder(boolean relationBuyOrder) {
        this.relationBuyOrder = relationBuyOrder;
    }

    /**
     * May be null. toString renders it through its own toString, so its text appears nested inside
     * this object's string.
     */
    public ProductTrialPriceBaseInfoDto getTrialPackage() {
        return trialPackage;
    }

    public void setTrialPackage(ProductTrialPriceBaseInfoDto trialPackage) {
        this.trialPackage = trialPackage;
    }

    /**
     * Int code for why deposit remission is unavailable. Zero is just the Java default when unset,
     * and this class gives no value a meaning.
     */
    public int getDisableDepositRemissionType() {
        return disableDepositRemissionType;
    }

    public void setDisableDepositRemissionType(int disableDepositRemissionType) {
        this.disableDepositRemissionType = disableDepositRemissionType;
    }



    public String getSubscribeOrderId() {
        return subscribeOrderId;
    }

    public void setSubscribeOrderId(String subscribeOrderId) {
        this.subscribeOrderId = subscribeOrderId;
    }
    
    /**
     * Joins every field declared in this class and quotes the String ones, while nested objects
     * and the list render through their own toString and null fields print as null. A subclass
     * that does not override it inherits this output without its own fields.
     */
    @Override
    public String toString() {
        return "OrderBaseInfoDto{" +
                "orderId='" + orderId + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", productInfo=" + productInfo +
                ", orderMoney=" + orderMoney +
                ", remainingTimeToPay=" + remainingTimeToPay +
                ", totalValidPaySecond=" + totalValidPaySecond +
                ", createTime=" + createTime +
                ", brandEnglishName='" + brandEnglishName + '\'' +
                ", brandName='" + brandName + '\'' +
                ", buyType=" + buyType +
                ", toPay=" + toPay +
                ", buyMoney=" + buyMoney +
                ", paidDepositMoney=" + paidDepositMoney +
                ", expressMoney=" + expressMoney +
                ", depositRemissionMoney=" + depositRemissionMoney +
                ", trialMoneyDeduction=" + trialMoneyDeduction +
                ", depositMoneyDeduction=" + depositMoneyDeduction +
                ", relationBuyOrder=" + relationBuyOrder +
                ", trialPackage=" + trialPackage +
                ", disableDepositRemissionType=" + disableDepositRemissionType +
                ", priceSnapshot='" + priceSnapshot + '\'' +
                ", insuranceRemissionMoney=" + insuranceRemissionMoney +
                ", totalExpensesCouponMoney=" + totalExpensesCouponMoney +
                ", expressRemissionMoney=" + expressRemissionMoney +
                ", userCardStore=" + userCardStore +
                ", trialMoney=" + trialMoney +
                ", trialDays=" + trialDays +
                ", userCardRemissionMoney=" + userCardRemissionMoney +
                ", userCardDiscount=" + userCardDiscount +
                ", currentChoosedUserCardId='" + currentChoosedUserCardId + '\'' +
                ", userCardMoney=" + userCardMoney +
                ", subscribeOrderId='" + subscribeOrderId + '\'' +
                '}';
    }
}
