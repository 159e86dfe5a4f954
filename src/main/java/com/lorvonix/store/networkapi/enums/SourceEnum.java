/*
 * Pairs each client platform with the int code sent to the server and a label. No lookup from a
 * code back to a constant exists here.
 */
package com.lorvonix.store.networkapi.enums;

/**
 * 来源平台 1 iOS 2 Android
 */
public enum SourceEnum {
    iOS(1, "iOS"),
    ANDROID(2, "android");

    private int value;

    private String desc;

    private SourceEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
