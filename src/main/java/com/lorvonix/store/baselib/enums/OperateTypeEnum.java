/*
 * Tap behaviour codes of an order fee row, read through the public type field.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Whether an order fee row can be tapped: 0 plain, 1 clickable (shows the trailing icon).
 */
public enum OperateTypeEnum {
    /**
     * Only 0 and 1 are defined; desc is a label.
     */
    none(0, "无操作"), click(1, "可点击");

    public final int type;
    public final String desc;

    OperateTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
