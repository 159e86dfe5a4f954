/*
 * Carries the detail view of one order. On top of the fields inherited from OrderListResponse it
 * adds money amounts, rental-relation flags, the receiving address, the coupon used and two
 * trial-price models. Every member is a plain field behind a getter and setter, so values are only
 * stored and returned, never computed or checked. Two pairs of accessors each share one field:
 * getAddressBaseInfo and getReceivingAddress share the address, and getUserCouponBaseInfo and
 * getUseCouponInfo share the coupon, so a write through one name is seen through the other. A
 * nested OrderParamSection groups ParamItem entries under a section name.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情response
 *
 */
public class OrderDetailResponse extends OrderListResponse {

    // 如果该订单是"续租"订单以及属于"续租"的时候,该字段即为关联的订单/续租订单编码
    private String relationOrderCode;
    // 如果该订单是"续租"订单的时候,此字段存在,表示这笔"续租"订单绑定的购买订单
    private boolean relationBuyOrder;

    //试用支付金额
    private double trialMoneyDeduction;
    // 销售价
    private double buyMoney;
    // 已支付押金
    private double paidDepositMoney;
    // 已抵扣还是退还押金
    private String returnDepositMoney;
    // 保险费用
    private double insuranceMoney;
    //总费用
    private double totalExpensesMoney;
    //总费用优惠
    private double totalExpensesCouponMoney;
    /**
     * Stays false unless setUserCardOrder is called; the initializer gives the same value a
     * boolean field would get anyway.
     */
    private boolean userCardOrder = false;//是否为定制单
    /**
     * Null until the setter runs, so readers of getUserAdvertResponse must handle a missing
     * advert.
     */
    private UserAdvertResponse userAdvertResponse;

    public UserAdvertResponse getUserAdvertResponse() {
        return userAdvertResponse;
    }

    public void setUserAdvertResponse(UserAdvertResponse userAdvertResponse) {
        this.userAdvertResponse = userAdvertResponse;
    }

    /**
     * Reads a field declared further down the class; a method can use a field no matter where the
     * field sits in the source.
     */
    public double getExpressRemissionMoney() {
        return expressRemissionMoney;
    }

    public void setExpressRemissionMoney(double expressRemissionMoney) {
        this.expressRemissionMoney = expressRemissionMoney;
    }

    public double getInsuranceRemissionMoney() {
        return insuranceRemissionMoney;
    }

    public void setInsuranceRemissionMoney(double insuranceRemissionMoney) {
        this.insuranceRemissionMoney = insuranceRemissionMoney;
    }

    /**
     * Like every double amount here, this reads 0.0 when never set, so an unset amount cannot be
     * told apart from a real zero.
     */
    public double getTotalExpensesCouponMoney() {
        return totalExpensesCouponMoney;
    }

    public void setTotalExpensesCouponMoney(double totalExpensesCouponMoney) {
        this.totalExpensesCouponMoney = totalExpensesCouponMoney;
    }

    public boolean isUserCardOrder() {
        return userCardOrder;
    }

    public void setUserCardOrder(boolean userCardOrder) {
        this.userCardOrder = userCardOrder;
    }

    public double getTotalExpensesMoney() {
        return totalExpensesMoney;
    }

    public void setTotalExpensesMoney(double totalExpensesMoney) {
        this.totalExpensesMoney = totalExpensesMoney;
    }

    public double getInsuranceMoney() {
        return insuranceMoney;
    }

    public void setInsuranceMoney(double insuranceMoney) {
        this.insuranceMoney = insuranceMoney;
    }

    //快递优惠金额
    private double expressRemissionMoney;
    // 保险优惠金额
    private double insuranceRemissionMoney;

    /**
     * Unlike the other amounts this is a String, so it is passed through exactly as given with no
     * number parsing, and it reads null rather than 0 when unset.
     */
    public String getReturnDepositMoney() {
        return returnDepositMoney;
    }

    public void setReturnDepositMoney(String returnDepositMoney) {
        this.returnDepositMoney = returnDepositMoney;
    }

    // 收货地址
    private AddressBaseInfoDto receivingAddress;
    //使用的优惠券
    private UserCouponBaseInfoDto useCouponInfo;

    /**
     * Trial price model for the relet case. It is kept apart from trialPackage, which has the same
     * type but is set on its own, so the two can differ.
     */
    private ProductTrialPriceBaseInfoDto reletTrialModel;

    public String getRelationOrderCode() {
        return relationOrderCode;
    }

    public void setRelationOrderCode(String relationOrderCode) {
        this.relationOrderCode = relationOrderCode;
    }

    /**
     * Second name for getReceivingAddress: both read receivingAddress, so an address stored
     * through either setter comes back here.
     */
    public AddressBaseInfoDto getAddressBaseInfo() {
        return receivingAddress;
    }

    /**
     * Overwrites the same receivingAddress field as setReceivingAddress, so whichever of the two
     * setters runs last wins.
     */
    public void setAddressBaseInfo(AddressBaseInfoDto addressBaseInfo) {
        this.receivingAddress = addressBaseInfo;
    }

    public ProductTrialPriceBaseInfoDto getReletTrialModel() {
        return reletTrialModel;
    }

    public void setReletTrialModel(ProductTrialPriceBaseInfoDto reletTrialModel) {
        this.reletTrialModel = reletTrialModel;
    }

    public AddressBaseInfoDto getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(AddressBaseInfoDto receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    /**
     * Reads useCouponInfo, the same field as getUseCouponInfo.
     */
    public UserCouponBaseInfoDto getUserCouponBaseInfo() {
        return useCouponInfo;
    }

    /**
     * Writes useCouponInfo, the field setUseCouponInfo also writes, so the later call wins.
     */
    public void setUserCouponBaseInfo(UserCouponBaseInfoDto userCouponBaseInfo) {
        this.useCouponInfo = userCouponBaseInfo;
    }

    /**
     * Reads depositMoney, which is held apart from paidDepositMoney, depositRemissionMoney and
     * depositMoneyDeduction; no accessor here derives one from another.
     */
    public double getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(double depositMoney) {
        this.depositMoney = depositMoney;
    }

    /**
     * Static nested holder that pairs a section name with its list of ParamItem entries. Because
     * it is static it needs no enclosing order instance, and it is Serializable on its own. The
     * setter stores the caller's list reference and the getter returns it, so changes made to that
     * list show in the section.
     */
    public static class OrderParamSection implements Serializable{

        private String sectionName;

        private List<ParamItem> paramItems;

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public List<ParamItem> getParamItems() {
            return paramItems;
        }

        public void setParamItems(List<ParamItem> paramItems) {
            this.paramItems = paramItems;
        }
    }

    public UserCouponBaseInfoDto getUseCouponInfo() {
        return useCouponInfo;
    }

    public void setUseCouponInfo(UserCouponBaseInfoDto useCouponInfo) {
        this.useCouponInfo = useCouponInfo;
    }

    /**
     * Reads the trialPackage field declared just below; it is null until set.
     */
    public ProductTrialPriceBaseInfoDto getTrialPackage() {
        return trialPackage;
    }

    public void setTrialPackage(ProductTrialPriceBaseInfoDto trialPackage) {
        this.trialPackage = trialPackage;
    }

    // 命中的试用包
    private ProductTrialPriceBaseInfoDto trialPackage;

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

    public double getTrialMoneyDeduction() {
        return trialMoneyDeduction;
    }

    public void setTrialMoneyDeduction(double trialMoneyDeduction) {
        this.trialMoneyDeduction = trialMoneyDeduction;
    }

    /**
     * Reads depositMoneyDeduction; it is set on its own and is not worked out from the other
     * deposit fields.
     */
    public double getDepositMoneyDeduction() {
        return depositMoneyDeduction;
    }

    public void setDepositMoneyDeduction(double depositMoneyDeduction) {
        this.depositMoneyDeduction = depositMoneyDeduction;
    }

    private double expressMoney;
    private double depositRemissionMoney;
    // 抵扣
    private double depositMoneyDeduction;
    private double depositMoney;

    /**
     * Reads false both when the flag was set false and when it was never set, because a boolean
     * field has no separate unset state.
     */
    public boolean isRelationBuyOrder() {
        return relationBuyOrder;
    }

    public void setRelationBuyOrder(boolean relationBuyOrder) {
        this.relationBuyOrder = relationBuyOrder;
    }
}
