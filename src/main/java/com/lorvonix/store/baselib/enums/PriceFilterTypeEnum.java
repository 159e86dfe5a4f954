/*
 * Price filters keyed by their exact label text, with a scan that maps a label back to its filter.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Price range filter, matched by the label on its radio button. Its values go out as the sort type,
 * so they start after the SortTypeEnum codes.
 */
public enum PriceFilterTypeEnum {
    ALL(0, "不限"), LOW(5, "500元以下"), MIDDLE(6, "500-1000元"), HIGH(7, "1000元以上");

    private final int value;
    private final String desc;

    PriceFilterTypeEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Matches the label exactly; an unknown or null label returns ALL.
     */
    public static PriceFilterTypeEnum parse(String desc) {
        for (PriceFilterTypeEnum filter : values()) {
            // desc is never null, so calling equals on it tolerates a null label; a label with
            // extra spaces or other wording misses and falls back to ALL, whose value 0 equals
            // SortTypeEnum.ALL.
            if (filter.desc.equals(desc)) {
                return filter;
            }
        }
        return ALL;
    }
}
