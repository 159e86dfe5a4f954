/*
 * Two welfare record statuses, 0 and 2; code 1 has no constant here.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Status of a received welfare record (statusInt).
 */
public enum ReceivedEnum {
    INACTIVATED(0, "未激活"), EXPIRED(2, "已过期");

    public final int type;
    public final String desc;

    ReceivedEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
