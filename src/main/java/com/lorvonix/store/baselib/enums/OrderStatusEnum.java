/*
 * Seven order status codes 0 to 6 in lifecycle order, each with its label, and a lookup by code
 * that never returns null.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Order status as sent by the server in orderStatus.
 */
public enum OrderStatusEnum {
    NOTPAY(0, "待付款"),
    PAY(1, "待发货"),
    RECEIVE(2, "配送中"),
    TRIALING(3, "试用中"),
    BACKING(4, "归还中"),
    SUCCESS(5, "已完成"),
    CLOSE(6, "已关闭");

    private final int value;
    private final String desc;

    OrderStatusEnum(int value, String desc) {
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
     * Unknown codes return CLOSE, so a status label is always there to show.
     */
    public static OrderStatusEnum valueOf(int value) {
        // Linear scan; e.g. 4 gives BACKING, while -1 or 7 give CLOSE, so an unknown status cannot
        // be told apart from a closed order. This overloads the generated valueOf(String).
        for (OrderStatusEnum status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return CLOSE;
    }
}
