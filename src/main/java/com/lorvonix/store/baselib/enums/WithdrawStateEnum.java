/*
 * Withdrawal processing states with codes 1 to 3, read back from an integer through parse.
 */
package com.lorvonix.store.baselib.enums;

public enum WithdrawStateEnum
{
    WITE(1, "待处理"),
    SUCCESS(2, "提现成功"),
    ERROR(3, "提现失败");

    public int type;   // 类型值
    public String name;  // 值名称

    WithdrawStateEnum(int type, String name)
    {
        this.type = type;
        this.name = name;
    }

    /**
     * Returns SUCCESS for 2 and ERROR for 3; every other code, including invalid ones, maps to
     * WITE.
     */
    public static WithdrawStateEnum parse(int i)
    {
        if (i == SUCCESS.type)
            return SUCCESS;
        if (i == ERROR.type)
            return ERROR;
        return WITE;
    }
}
