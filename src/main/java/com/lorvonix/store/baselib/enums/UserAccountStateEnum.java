/*
 * Account states with integer codes 1 to 3, read back from an integer through parse.
 */
package com.lorvonix.store.baselib.enums;

public enum UserAccountStateEnum {
    NORMAL(1, "正常"),   // 正常
    FREEZE(2, "冻结"),   // 冻结
    CASHOUT(3, "提现");   // 提现

    public int type;   // 类型值
    public String name;  // 值名称

    UserAccountStateEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Maps 2 to FREEZE and 3 to CASHOUT; every other value, including 1, 0 and negatives, falls
     * back to NORMAL.
     */
    public static UserAccountStateEnum parse(int i) {
        if (i == FREEZE.type)
            return FREEZE;
        if (i == CASHOUT.type)
            return CASHOUT;
        return NORMAL;
    }
}
