/*
 * One flow direction, init, with code 1 and an income label, read through getValue; no other
 * direction has a constant.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Direction of a money flow record (flowMoneyWay); init is money coming in.
 */
public enum WaterEnum {
    init(1, "收入");

    private final int value;
    private final String desc;

    WaterEnum(int value, String desc) {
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
