/*
 * Extends the shared order data with a second confirmation-reply shape. It adds address, coupon,
 * courier and a long arrival time, deposit amounts kept as text, and user-card, trial, insurance
 * and renewal-package fields, plus an error code with its message. Beyond plain accessors, only
 * getDepositMoney has logic: it turns the stored deposit text into a number. Several fields are
 * reachable through two accessor pairs, so setting through either name updates the same value.
 * toString lists only the fields declared here, not those of the base class.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OrderConfirmV2Response extends OrderBaseInfoDto{

    //用户选中的收货地址
    private AddressBaseInfoDto receivingAddress;

    // 用户选中的优惠券
    private UserCouponBaseInfoDto useCouponInfo;

    //快递递送的名称
    private String expressName;

    //预计送达时间
    private long expressArriveDate;

    //可用优惠券数量
    private int usableCouponCount;

    //芝麻免押金额
    private String depositMoney;

    //无法使用芝麻免押金的原因
    private String disableDepositRemissionReason;

    //芝麻免押金的免除金额
    private String deductionDepositMoney;

    //退还的押金金额
    private String returnDepositMoney;

    //未支付的订单id
    private String unpayOrderId;

    //用户卡
    private UserCardResponse userCardInfo;

    /**
     * Int error code whose values this class does not define. It pairs with optionErrorMessage,
     * but each is set on its own.
     */
    private int orderOptionErrorCode;

    private long trialEndTime;

    private String optionErrorMessage;

    private ProductBrandResponse brandInfo;

    //试用中的订单id
    private String trialingOrderId;

    //保险金额
    private double insuranceMoney;

    //总费用
    private double totalExpensesMoney;

    //是否是用户卡订单
    private boolean userCardOrder = false;

    //用户卡天数
    private int userCardTrialDays;

    //剩余天数
    private int residueDays;

    //可续订试用商品
    private List<ProductTrialPriceBaseInfoDto> reletTrialPackages;

    /**
     * Prints only this subclass's fields and does not call super.toString, so the base ids and
     * amounts are absent. depositMoney appears in its current form, which getDepositMoney may
     * already have rewritten.
     */
    @Override
    public String toString() {
        return "OrderConfirmV2Response{" +
                "receivingAddress=" + receivingAddress +
                ", useCouponInfo=" + useCouponInfo +
                ", expressName='" + expressName + '\'' +
                ", expressArriveDate=" + expressArriveDate +
                ", usableCouponCount=" + usableCouponCount +
                ", depositMoney='" + depositMoney + '\'' +
                ", disableDepositRemissionReason='" + disableDepositRemissionReason + '\'' +
                ", deductionDepositMoney='" + deductionDepositMoney + '\'' +
                ", returnDepositMoney='" + returnDepositMoney + '\'' +
                ", unpayOrderId='" + unpayOrderId + '\'' +
                ", userCardInfo=" + userCardInfo +
                ", orderOptionErrorCode=" + orderOptionErrorCode +
                ", trialEndTime=" + trialEndTime +
                ", optionErrorMessage='" + optionErrorMessage + '\'' +
                ", brandInfo=" + brandInfo +
                ", trialingOrderId='" + trialingOrderId + '\'' +
                ", insuranceMoney=" + insuranceMoney +
                ", totalExpensesMoney=" + totalExpensesMoney +
                ", userCardOrder=" + userCardOrder +
                ", userCardTrialDays=" + userCardTrialDays +
                ", residueDays=" + residueDays +
                ", reletTrialPackages=" + reletTrialPackages +
                '}';
    }

    public UserCardResponse getUserCardInfo() {
        return userCardInfo;
    }

    public void setUserCardInfo(UserCardResponse userCardInfo) {
        this.userCardInfo = userCardInfo;
    }

    public int getResidueDays() {
        return residueDays;
    }

    public void setResidueDays(int residueDays) {
        this.residueDays = residueDays;
    }

    public int getUserCardTrialDays() {
        return userCardTrialDays;
    }

    public void setUserCardTrialDays(int userCardTrialDays) {
        this.userCardTrialDays = userCardTrialDays;
    }

    /**
     * The field starts false explicitly, the same as the Java default; nothing here derives it
     * from userCardInfo being set.
     */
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

    public String getTrialingOrderId() {
        return trialingOrderId;
    }

    public void setTrialingOrderId(String trialingOrderId) {
        this.trialingOrderId = trialingOrderId;
    }

    /**
     * Reads and writes the same receivingAddress field as getReceivingAddress and
     * setReceivingAddress further down.
     */
    public AddressBaseInfoDto getAddressBaseInfo() {
        return receivingAddress;
    }

    public void setAddressBaseInfo(AddressBaseInfoDto address) {
        this.receivingAddress = address;
    }

    /**
     * Same useCouponInfo field as getUseCouponInfo further down.
     */
    public UserCouponBaseInfoDto getUserCouponBaseInfo() {
        return useCouponInfo;
    }

    public String getReturnDepositMoney() {
        return returnDepositMoney;
    }

    public void setReturnDepositMoney(String returnDepositMoney) {
        this.returnDepositMoney = returnDepositMoney;
    }

    public void setUserCouponBaseInfo(UserCouponBaseInfoDto userCoupon) {
        this.useCouponInfo = userCoupon;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    /**
     * A plain long here, unlike the Date in OrderConfirmResponse; this class does not fix its
     * unit.
     */
    public long getExpressArriveDate() {
        return expressArriveDate;
    }

    public void setExpressArriveDate(long expressArriveDate) {
        this.expressArriveDate = expressArriveDate;
    }

    public int getUsableCouponCount() {
        return usableCouponCount;
    }

    public void setUsableCouponCount(int usableCouponCount) {
        this.usableCouponCount = usableCouponCount;
    }

    /**
     * Null or empty text gives 0.0. Otherwise every ¥ sign and every space is removed, the cleaned
     * text is written back into the field, and Double.valueOf parses it. Example: "¥ 99.00"
     * becomes "99.00" and returns 99.0. Text that is still not a number after cleaning, such as
     * "free" or a string of only spaces (which becomes empty), makes Double.valueOf throw
     * NumberFormatException.
     */
    public double getDepositMoney() {
        double discountDepositDouble = 0;
        if (depositMoney != null && !StringUtils.isEmpty(depositMoney)) {
            // Because the cleaned value is stored back, a later toString shows "99.00" instead of
            // the text that was originally set.
            depositMoney = depositMoney.replace("\u00a5", "");
            depositMoney = depositMoney.replaceAll(" ", "");
            discountDepositDouble = Double.valueOf(depositMoney);
        }
        return discountDepositDouble;
    }

    /**
     * Takes text while the getter returns a double, so the setter and getter of this property have
     * different types.
     */
    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    /**
     * Reads the same field as getDisableDepositRemissionReason further down, so a value set
     * through either pair is seen through both.
     */
    public String getDisableUseSesameCreditReason() {
        return disableDepositRemissionReason;
    }

    public void setDisableUseSesameCreditReason(String disableUseSesameCreditReason) {
        this.disableDepositRemissionReason = disableUseSesameCreditReason;
    }

    public String getDeductionDepositMoney() {
        return deductionDepositMoney;
    }

    public void setDeductionDepositMoney(String deductionDepositMoney) {
        this.deductionDepositMoney = deductionDepositMoney;
    }

    public String getUnpayOrderId() {
        return unpayOrderId;
    }

    public void setUnpayOrderId(String unpayOrderId) {
        this.unpayOrderId = unpayOrderId;
    }

    /**
     * A separate type from OrderConfirmResponse.OrderConfirmParamSection despite the identical
     * shape, so an instance of one cannot be passed where the other is expected.
     */
    public static class OrderConfirmParamSection implements Serializable {
        // 该段的名称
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

        @Override
        public String toString() {
            return "OrderConfirmParamSection{" +
                    "sectionName='" + sectionName + '\'' +
                    ", paramItems=" + paramItems +
                    '}';
        }
    }

    /**
     * Singular accessor name over the plural field reletTrialPackages. It may return null, since
     * no empty list is created here as in the base getUserCardStore.
     */
    public List<ProductTrialPriceBaseInfoDto> getReletTrialPackage() {
        return reletTrialPackages;
    }

    public void setReletTrialPackage(List<ProductTrialPriceBaseInfoDto> reletTrialPackage) {
        this.reletTrialPackages = reletTrialPackage;
    }

    /**
     * Stored as set; nothing here relates it to residueDays, trialDays or userCardTrialDays.
     */
    public long getTrialEndTime() {
        return trialEndTime;
    }

    public void setTrialEndTime(long trialEndTime) {
        this.trialEndTime = trialEndTime;
    }

    public AddressBaseInfoDto getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(AddressBaseInfoDto receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public UserCouponBaseInfoDto getUseCouponInfo() {
        return useCouponInfo;
    }

    public void setUseCouponInfo(UserCouponBaseInfoDto useCouponInfo) {
        this.useCouponInfo = useCouponInfo;
    }

    public String getDisableDepositRemissionReason() {
        return disableDepositRemissionReason;
    }

    public void setDisableDepositRemissionReason(String disableDepositRemissionReason) {
        this.disableDepositRemissionReason = disableDepositRemissionReason;
    }

    public int getOrderOptionErrorCode() {
        return orderOptionErrorCode;
    }

    public void setOrderOptionErrorCode(int orderOptionErrorCode) {
        this.orderOptionErrorCode = orderOptionErrorCode;
    }

    public String getOptionErrorMessage() {
        return optionErrorMessage;
    }

    public void setOptionErrorMessage(String optionErrorMessage) {
        this.optionErrorMessage = optionErrorMessage;
    }

    /**
     * brandInfo is a separate object from the base brandName and brandEnglishName strings, and
     * nothing keeps them in step.
     */
    public ProductBrandResponse getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(ProductBrandResponse brandInfo) {
        this.brandInfo = brandInfo;
    }
}
