/*
 * Serializable coupon basics. Every field is read-only except status, whose setter replaces the
 * value on this object. couponType is kept both as a raw int and as a separate couponTypeString;
 * neither is derived from the other here, so they can disagree.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 优惠券基本信息；CouponListResponse 在此之上扩展。
 */
public class UserCouponBaseInfoDto implements Serializable {

    private String couponId;
    private String couponName;
    private int couponType;
    private String couponTypeString;
    private int useCondition;
    private int couponReleaseRule;
    /**
     * couponMoney and freeMoney are doubles taken as given; no rounding or relation between them
     * is enforced here.
     */
    private double couponMoney;
    private double freeMoney;
    private int status;
    private String couponKol;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponTypeString() {
        return couponTypeString;
    }

    public int getUseCondition() {
        return useCondition;
    }

    public int getCouponReleaseRule() {
        return couponReleaseRule;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public double getFreeMoney() {
        return freeMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCouponKol() {
        return couponKol;
    }
}
