/*
 * Two message kinds, URL coded 0 and SHOP coded 1, with short lowercase descriptions.
 */
package com.lorvonix.store.baselib.enums;

public enum MsgTypeEnum {
    URL(0, "url"),
    SHOP(1, "shop");

    private int value;
    private String desc;

    MsgTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

}
