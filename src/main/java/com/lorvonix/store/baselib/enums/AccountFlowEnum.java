/*
 * Numbered kinds of account money movement, each with a Chinese label; parse turns a stored number
 * back into its constant, with UNKNOWN as the catch-all.
 */
package com.lorvonix.store.baselib.enums;

public enum AccountFlowEnum{
    UNKNOWN(0,"未知"),
    ORDER_PAID(1,"订单支付"),
    DEPOSIT_REFUND(2,"押金退款"),
    ORDER_REFUND(3,"订单退款"),
    ACCOUNT_DEDUCTION(4,"账户支付"),
    OTHER_DEDUCTION(5,"其他扣除"),
    ACCOUNT_APPLY_CASH_OUT(6,"账户提现");

    public int type;
    public String desc;

    AccountFlowEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static AccountFlowEnum parse(int type) {
        // Checks codes 1 through 6 in turn; 0 and any other unmatched value, such as 9, fall
        // through to UNKNOWN.
        return type == ORDER_PAID.type ? ORDER_PAID :
                type == DEPOSIT_REFUND.type ? DEPOSIT_REFUND :
                        type == ORDER_REFUND.type ? ORDER_REFUND :
                                type == ACCOUNT_DEDUCTION.type ? ACCOUNT_DEDUCTION :
                                        type == OTHER_DEDUCTION.type ? OTHER_DEDUCTION :
                                                type == ACCOUNT_APPLY_CASH_OUT.type ? ACCOUNT_APPLY_CASH_OUT : UNKNOWN;
    }

}
