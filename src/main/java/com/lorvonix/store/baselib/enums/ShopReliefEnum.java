/*
 * Two relief codes, 0 and 1, exposed through type, with name holding the display label.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Deposit relief of the user: None without ID certification, Some once certified.
 */
public enum ShopReliefEnum {
    None(0, "无减免"), Some(1, "部分减免");

    public final int type;
    public final String name;

    ShopReliefEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
