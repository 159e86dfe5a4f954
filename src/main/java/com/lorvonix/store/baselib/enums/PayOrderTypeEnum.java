/*
 * Pay method codes 1 and 2, exposed through the public type field, each with a display label.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Pay method chosen on the pay screen. WeChat is 1, the screens' initial choice.
 */
public enum PayOrderTypeEnum {
    Weixn(1, "微信支付"), Alipay(2, "支付宝支付");

    public final int type;
    public final String desc;

    PayOrderTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
