/*
 * Order cancellation reasons numbered 0 to 8, each with a Chinese label; 0 is UNKNOWN, and no
 * lookup from number back to constant is defined.
 */
package com.lorvonix.store.baselib.enums;

public enum CancelOrderReasonEnum {
    UNKNOWN(0,"UNKNOWN"),TIMEOUT(1,"订单超时"),BUYERCANCEL(2,"买家取消"),PLATFORMCANCEL(3,"平台关闭")
    , EXPRESSNOTWAIT(4,"快递等不及"), TRIALHIGH(5,"租金太高"), DEPOSITHIGH(6,"押金太高"),
    CHOOSEOTHERPRODUCT(7,"选择其他包包"), OTHERREASON(8,"其他原因");

    public final int type;
    public final String name;


    CancelOrderReasonEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
