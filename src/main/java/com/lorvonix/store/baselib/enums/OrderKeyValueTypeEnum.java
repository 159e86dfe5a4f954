/*
 * Row kind codes 0 to 3 for order fee rows, compared through the public type field; desc holds a
 * display label.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Kind of an order fee row. text is 0, the same value as OperateTypeEnum.none.
 */
public enum OrderKeyValueTypeEnum {
    text(0, "文本"), coupon(1, "优惠券"), deposit(2, "押金"), card(3, "会员卡");

    public final int type;
    public final String desc;

    OrderKeyValueTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
