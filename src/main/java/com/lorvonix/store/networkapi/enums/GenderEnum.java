/*
 * Maps the server's int gender codes to constants that each carry a display label.
 */
package com.lorvonix.store.networkapi.enums;

/**
 * 性别 0未知 1男 2女
 */
public enum GenderEnum {
    UNKNOWN(0, "未知"),
    MEN(1, "男"),
    WOMEN(2, "女");

    private int value;

    private String desc;

    private GenderEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Unknown codes return UNKNOWN.
     */
    public static GenderEnum valueOf(int value) {
        // Overloads the built-in valueOf(String) by taking an int. Anything but 1 or 2, such as 0
        // or -1, falls through to UNKNOWN.
        return value == MEN.value ? MEN : value == WOMEN.value ? WOMEN : UNKNOWN;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
