/*
 * Three page codes 1 to 3, read through the public type field when recording a visit; desc holds a
 * display label.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Page codes sent as pageType with a page visit record.
 */
public enum PageTypeEnum {
    PRODUCT_PAGE(1, "商品详情页"),
    CONFIRM_ORDER_PAGE(2, "确认订单页"),
    INDEX_BENEFIT_EXCHANGE_BUTTON(3, "首页福利兑换按钮");

    public final int type;
    public final String desc;

    PageTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
