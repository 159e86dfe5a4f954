/*
 * Seven product status codes 0 to 6 with labels, and a lookup that treats unknown codes as off the
 * shelf.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Product status as sent in status. DEALWIDTHRETURN and THREERETURN only lend their labels to rented
 * products, by days left before the return.
 */
public enum ShopStateEnum {
    OFF_SHELVES(0, "已下架"),
    ON_SHELVES(1, "在架"),
    ON_RENT(2, "已租出"),
    SUBSCRIBE(3, "已预约"),
    ON_BUY(4, "可购买"),
    DEALWIDTHRETURN(5, "归还处理中"),
    THREERETURN(6, "3天内返架");

    public final int type;
    public final String name;

    ShopStateEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Unknown codes return OFF_SHELVES, so the product shows as not available.
     */
    public static ShopStateEnum parse(int type) {
        // Linear scan; e.g. 4 gives ON_BUY, while -1 or 7 give OFF_SHELVES, the same result as a
        // real code 0.
        for (ShopStateEnum state : values()) {
            if (state.type == type) {
                return state;
            }
        }
        return OFF_SHELVES;
    }
}
