/*
 * Buy type codes 0 to 2 with labels, read through getValue; changing a number here breaks the
 * match with the network enum.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Order buy type, the same codes as the network ProductSaleTypeEnum: 0 general, 1 rent, 2 buy.
 */
public enum ProductSaleTypeEnum {
    ALL(0, "通用"), RENT(1, "体验"), BUY(2, "买入");

    private final int value;
    private final String desc;

    ProductSaleTypeEnum(int value, String desc) {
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
