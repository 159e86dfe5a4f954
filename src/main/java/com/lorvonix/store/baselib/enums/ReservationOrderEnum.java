/*
 * Four reservation statuses with codes 1 to 4 and labels, plus a lookup by code.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Status of a reservation order.
 */
public enum ReservationOrderEnum {
    Order(1, "预约中"), Reserved(2, "待返架"), Fail(3, "预约失败"), Success(4, "预约成功");

    public final int value;
    public final String desc;

    ReservationOrderEnum(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    /**
     * Returns null for an unknown status.
     */
    public static ReservationOrderEnum parse(int value) {
        // Linear scan; e.g. 3 gives Fail, while 0 or 5 give null, so callers must check before
        // reading desc.
        for (ReservationOrderEnum state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return null;
    }
}
