/*
 * A mutable event holding the chosen coupon id, filled through setId before it is posted.
 */
package com.lorvonix.store.event;

/**
 * Description:选择优惠券
 */
public class CouponEvent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the chosen coupon id, the same as getId.
     */
    public String selectCoupon() {
        return id;
    }
}
