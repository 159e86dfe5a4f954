/*
 * Keys of rule entries as strings: getValue gives the exact key text, CERT here, and getDesc gives
 * a label.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Keys of the quota rule map.
 */
public enum RuleEnum {
    CERT("CERT", "认证额度规则");

    private final String value;
    private final String desc;

    RuleEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
