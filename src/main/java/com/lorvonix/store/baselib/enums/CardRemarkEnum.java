/*
 * Four promotional text lines numbered 1 to 4, with parse choosing one by number.
 */
package com.lorvonix.store.baselib.enums;

public enum  CardRemarkEnum {
    USE_BUY(1,"全球大牌无限畅租"),USE_UNBUY(2,"开通后预计全年可省14292元"),
    PRODUCT_BUY(3,"全球大牌无限畅租"),PRODUCT_UNBUY(4,"开通会员立享此单免费");

    public final int type;
    public final String name;

    CardRemarkEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static CardRemarkEnum parse(int type){
        // Matches 1 to 4 in order; any other number, such as 0, falls back to USE_UNBUY rather
        // than to an unknown value.
        return type == USE_BUY.type ? USE_BUY :
                type == USE_UNBUY.type ? USE_UNBUY :
                        type == PRODUCT_BUY.type ? PRODUCT_BUY :
                                type == PRODUCT_UNBUY.type ? PRODUCT_UNBUY : USE_UNBUY;
    }

}
