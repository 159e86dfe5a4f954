/*
 * Three module layouts with codes 1 to 3 and labels, read through getValue; no lookup from a code
 * back to a constant is defined.
 */
package com.lorvonix.store.baselib.enums;

/**
 * How a home module shows its products (productShowType).
 */
public enum ShowTypeEnum {
    Horizontal(1, "横向"), HorizontalBanner(2, "横向带图"), vertical(3, "纵向");

    private final int value;
    private final String desc;

    ShowTypeEnum(int value, String desc) {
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
