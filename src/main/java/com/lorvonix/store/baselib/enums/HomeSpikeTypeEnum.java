/*
 * Maps flash sale codes to the two sale kinds, with a lookup that never fails.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Flash sale kind sent as flashSaleType (and as the limit list's category): 1 spike, 2 limited-time discount.
 */
public enum HomeSpikeTypeEnum {
    Spike(1, "秒杀"), Timelimit(2, "限时");

    private final int value;
    private final String desc;

    HomeSpikeTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Any code other than the spike code is a limited-time discount.
     */
    public static HomeSpikeTypeEnum getSpikeType(int type) {
        // Only 1 gives Spike; 2, 0 and 99 all give Timelimit.
        return type == Spike.value ? Spike : Timelimit;
    }
}
