/*
 * Five sort orders 0 to 4 with labels, read through getValue; PriceFilterTypeEnum's nonzero values
 * start at 5, so the two ranges do not collide.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Product list sort, sent as productSortType. 0 is the default order.
 */
public enum SortTypeEnum {
    ALL(0, "综合排序"), HOT(1, "收藏最多"), NEW(2, "最新上架"), PRICE(3, "价格从低到高"), PRICEDESC(4, "价格从高到低");

    private final int value;
    private final String desc;

    SortTypeEnum(int value, String desc) {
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
