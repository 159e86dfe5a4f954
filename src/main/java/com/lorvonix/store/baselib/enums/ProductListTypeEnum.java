/*
 * Two entry kinds of a product list, 0 and 1, compared through the public value field, each with a
 * label.
 */
package com.lorvonix.store.baselib.enums;

/**
 * itemType of a product list entry: 0 a product, 1 a topic.
 */
public enum ProductListTypeEnum {
    product(0, "商品"), topic(1, "专题");

    public final int value;
    public final String desc;

    ProductListTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
