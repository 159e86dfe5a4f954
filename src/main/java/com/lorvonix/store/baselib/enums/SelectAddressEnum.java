/*
 * Purpose codes 1 and 2 of the address list, read through type; no constant has code 0.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Why the address list is opened; 0 (no extra) means list only.
 */
public enum SelectAddressEnum {
    ORDER(1, "选择收货地址"), RETURN(2, "选择归还地址");

    public final int type;
    public final String desc;

    SelectAddressEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
