/*
 * Three rent list tabs, types 0 to 2 in declaration order, so each type equals its ordinal; name
 * holds the label.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Top tabs of the rent list; the type is also the tab's position.
 */
public enum SelectTopTypeEnum {
    ALL(0, "全部"), FREE_RENT(1, "免费租"), DISCOUNT_RENT(2, "折扣租");

    public final int type;
    public final String name;

    SelectTopTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
