/*
 * The name field holds the exact text, the same as each constant's own name().
 */
package com.lorvonix.store.baselib.enums;

/**
 * Sub-tab names of the Sort tab in tab links, e.g. "?Sort&type=Brand".
 */
public enum SelectTabItemEnum {
    Brand("Brand"), Trial("Trial");

    public final String name;

    SelectTabItemEnum(String name) {
        this.name = name;
    }
}
