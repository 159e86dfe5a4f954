/*
 * User categories with integer codes 0 to 4 and descriptions, read only through getters; the ALL
 * code 0 is described as covering all types.
 */
package com.lorvonix.store.baselib.enums;

public enum UserEntityEnum
{
    ALL(0, " 所有类型,"),
    NORMAL(1, "普通用户"),
    WHITE(2, "白名单用户"),
    BLACK(3, "黑名单用户"),
    VIP(4, "VIP用户");

    private int value;
    private String desc;

    UserEntityEnum(int value, String desc)
    {
        this.value = value;
        this.desc = desc;
    }

    public int getValue()
    {
        return value;
    }

    public String getDesc()
    {
        return desc;
    }

}
