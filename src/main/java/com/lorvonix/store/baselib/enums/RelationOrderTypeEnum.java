/*
 * Relation codes 1 and 2 with labels, read through getValue; there is no reverse lookup, so
 * callers compare codes themselves.
 */
package com.lorvonix.store.baselib.enums;

/**
 * How an order relates to an earlier one: a new rent or a relet (renewal).
 */
public enum RelationOrderTypeEnum {
    RENT(1, "租赁"), RELET(2, "续租");

    private final int value;
    private final String desc;

    RelationOrderTypeEnum(int value, String desc) {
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
