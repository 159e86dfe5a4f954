/*
 * Withdrawal result states with integer codes; declaration order differs from code order, so
 * ordinal() cannot stand in for type.
 */
package com.lorvonix.store.baselib.enums;

/**
 * 用户提现状态
 */
public enum UserWithdrawStateEnum
{
    UNKNOW(0, "未知"),
    SCCUESS(2, "成功"),
    ERROR(1, "失败");

    public int type;   // 类型值
    public String name;  // 值名称

    UserWithdrawStateEnum(int type, String name)
    {
        this.type = type;
        this.name = name;
    }

    /**
     * Returns SCCUESS for 2 and ERROR for 1; any other code gives UNKNOW.
     */
    public static UserWithdrawStateEnum parse(int i)
    {
        if (i == SCCUESS.type)
            return SCCUESS;
        if (i == ERROR.type)
            return ERROR;
        return UNKNOW;
    }
}
