/*
 * Withdrawal channels with integer codes 0 to 3, converted from an integer through parse.
 */
package com.lorvonix.store.baselib.enums;

/**
 * 用户提现的类型
 */
public enum UserWithdrawTypeStateEnum
{
    OTHER(0, "其他"),
    ALIPAY(1, "支付宝"),
    WEIXIN(2, "微信"),
    WEIXINGGHAO(3, "微信公众号");

    public int type;   // 类型值
    public String name;  // 值名称

    UserWithdrawTypeStateEnum(int type, String name)
    {
        this.type = type;
        this.name = name;
    }

    /**
     * Checks 3, 2 and 1 in turn; 0 and any unlisted code fall back to OTHER, so the result is
     * never null.
     */
    public static UserWithdrawTypeStateEnum parse(int i)
    {
        if (i == WEIXINGGHAO.type)
            return WEIXINGGHAO;
        if (i == WEIXIN.type)
            return WEIXIN;
        if (i == ALIPAY.type)
            return ALIPAY;
        return OTHER;
    }
}
