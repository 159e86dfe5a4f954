/*
 * Two share kinds, product coded 1 and invite coded 2, each with a Chinese label.
 */
package com.lorvonix.store.baselib.enums;

public enum AppShareTypeEnum {
    PRODUCT(1, "商品"), INVITE(2, "邀请");

    public final int type;
    public final String name;

    AppShareTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
