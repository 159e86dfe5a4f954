/*
 * Nine explanation kinds numbered 1 to 9; getValue gives the number that fills the request path,
 * e.g. SUPPORT_AREA gives 6.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Explanation kinds fetched from orderExplain/{type}. RANKEXPLAIN is 3, the content type of an image.
 */
public enum ProductOrderExplainEnum {
    LOGISTICS(1, "发货信息"),
    TRIALTIME(2, "试用期"),
    RANKEXPLAIN(3, "定级说明"),
    COMPANY_RECITE(4, "公司背书"),
    QUOTAAMOUNT(5, "额度说明"),
    SUPPORT_AREA(6, "配送地区"),
    HOW_TO_RETURN(7, "如何归还"),
    ORDERMEMBERTIME(8, "会员租期计算"),
    QUOTAAMOUNT_ORDER(9, "下单额度说明");

    /**
     * There is no reverse lookup from a code to a constant; getValue is the only way to the
     * number.
     */
    private final int value;
    private final String desc;

    ProductOrderExplainEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
