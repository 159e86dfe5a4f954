/*
 * Coupon usage states with numeric codes and labels; parse maps a code back to a constant.
 */
package com.lorvonix.store.networkapi.enums;

/**
 * 优惠券使用状态:1去使用，2已使用，3已过期
 */

public enum CouponStateEnum {
    /**
     * 去使用
     */
    use(1,"去使用"),
    /**
     * 已使用
     */
    used(2,"已使用"),
    /**
     * 已过期
     */
    unused(3,"已过期");

    public int type;

    public String name;

    CouponStateEnum(int type,String name){
        this.type = type;
        this.name = name;
    }

    /**
     * Codes other than 1 or 2 fall to the else, so 0 or 99 both give unused.
     */
    public static CouponStateEnum parse(int type){
        if(use.type==type){
            return use;
        }else if(used.type==type){
            return used;
        }else{
            return unused;
        }
    }

}
