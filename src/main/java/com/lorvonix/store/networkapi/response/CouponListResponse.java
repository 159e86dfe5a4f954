/*
 * Describes one coupon in a list, adding these to the base coupon fields it inherits: rule text
 * lines, validity date lines, a usable flag with a reason, a creation time, an ownership flag,
 * activation and expiry timestamps, remaining hours and a link URL. Every value is stored exactly
 * as given. Nothing here derives residueHours from the timestamps or useAble from the dates, so
 * whoever fills the object sets each one.
 */
package com.lorvonix.store.networkapi.response;

import java.util.List;

/**
 * @描述 优惠券
 */
public class CouponListResponse extends UserCouponBaseInfoDto{

    /**
     * 规则
     */
    private List<String> couponRule;

    /**
     * 到期时间
     */
    private List<String> couponValidDate;

    /**
     * 是否可用
     */
    private boolean useAble;

    /**
     * 不可用理由
     */
    private String unUsableReason;

    /**
     * 优惠卷创建时间
     */
    private long createTime;

    /**
     * 优惠券是否已被用户拿去（true 自己  false未拿去）冗余
     */
    private boolean ownedCoupon;

    /**
     * 激活时间戳
     */
    private long activateTimeStamp;

    /**
     * 到期时间戳
     */
    private long overdueTimeStamp;

    /**
     * 到期剩余时间(小时)
     */
    private long residueHours;

    /**
     * 优惠券链接
     */
    private String linkUrl;


    public List<String> getCouponRule() {
        return couponRule;
    }

    public void setCouponRule(List<String> couponRule) {
        this.couponRule = couponRule;
    }

    public List<String> getCouponValidDate() {
        return couponValidDate;
    }

    public void setCouponValidDate(List<String> couponValidDate) {
        this.couponValidDate = couponValidDate;
    }

    /**
     * A primitive boolean defaults to false, so a coupon whose flag was never set reads as not
     * usable.
     */
    public boolean isUseAble() {
        return useAble;
    }

    public void setUseAble(boolean useAble) {
        this.useAble = useAble;
    }

    public String getUnUsableReason() {
        return unUsableReason;
    }

    public void setUnUsableReason(String unUsableReason) {
        this.unUsableReason = unUsableReason;
    }

    /**
     * Defaults to 0 when unset; the same holds for the activation, expiry and remaining-hours
     * fields.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isOwnedCoupon() {
        return ownedCoupon;
    }

    public void setOwnedCoupon(boolean ownedCoupon) {
        this.ownedCoupon = ownedCoupon;
    }

    public long getActivateTimeStamp() {
        return activateTimeStamp;
    }

    public void setActivateTimeStamp(long activateTimeStamp) {
        this.activateTimeStamp = activateTimeStamp;
    }

    public long getOverdueTimeStamp() {
        return overdueTimeStamp;
    }

    public void setOverdueTimeStamp(long overdueTimeStamp) {
        this.overdueTimeStamp = overdueTimeStamp;
    }

    public long getResidueHours() {
        return residueHours;
    }

    /**
     * Takes a long; setResidueHours(int) below stores the same value.
     */
    public void setResidueHours(long residueHours) {
        this.residueHours = residueHours;
    }

    /**
     * The int overload widens the value to long, so passing 5 stores 5L, exactly what the long
     * overload would store. An int argument selects this overload and a long argument selects the
     * one above.
     */
    public void setResidueHours(int residueHours) {
        this.residueHours = residueHours;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
