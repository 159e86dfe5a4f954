/*
 * A single origin code, 1 for the product page, read through getValue; no lookup from a code back
 * to a constant is defined.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Where the return screens were opened from; 1 is the product page (passed as "type").
 */
public enum ToReturnEnum {
    PRODUCT(1, "商品详情");

    private final int value;
    private final String desc;

    ToReturnEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
