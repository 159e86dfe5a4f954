/*
 * Extends the shared order data with the fields of an order-confirmation reply: the chosen
 * receiving address and coupon, courier name and expected arrival, usable-coupon count, and named
 * sections of parameter items held in the nested OrderConfirmParamSection type. It adds no logic
 * and inherits toString from OrderBaseInfoDto, so the fields declared here do not appear in that
 * string.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 确认订单的返回对象
 */
public class OrderConfirmResponse extends OrderBaseInfoDto {

    // 用户选中的收货地址
    private AddressBaseInfoDto receivingAddress;

    // 用户选中的优惠券
    private UserCouponBaseInfoDto useCouponInfo;

    // 快递递送的名称
    private String expressName;

    // 快递预计送达的时间
    private Date expressArriveDate;

    // 可用优惠券的数量
    private int usableCouponCount;

    /**
     * Unlike the base userCardStore, this list is not created on demand, so it stays null until
     * set.
     */
    private List<OrderConfirmParamSection> orderConfirmParamSections;


    /**
     * The bean property here is addressBaseInfo although the field is receivingAddress; the coupon
     * pair below likewise exposes useCouponInfo as userCouponBaseInfo.
     */
    public AddressBaseInfoDto getAddressBaseInfo() {
        return receivingAddress;
    }

    public void setAddressBaseInfo(AddressBaseInfoDto address) {
        this.receivingAddress = address;
    }

    public UserCouponBaseInfoDto getUserCouponBaseInfo() {
        return useCouponInfo;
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
     * Returns the stored Date itself, so a caller who mutates it changes this response.
     */
    public Date getExpressArriveDate() {
        return expressArriveDate;
    }

    public void setExpressArriveDate(Date expressArriveDate) {
        this.expressArriveDate = expressArriveDate;
    }

    public int getUsableCouponCount() {
        return usableCouponCount;
    }

    public void setUsableCouponCount(int usableCouponCount) {
        this.usableCouponCount = usableCouponCount;
    }

    public List<OrderConfirmParamSection> getOrderConfirmParamSections() {
        return orderConfirmParamSections;
    }

    public void setOrderConfirmParamSections(List<OrderConfirmParamSection> orderConfirmParamSections) {
        this.orderConfirmParamSections = orderConfirmParamSections;
    }

    /**
     * Serializable section pairing a name with its list of ParamItem entries; toString prints
     * both, rendering the list through its own toString.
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
}
