/*
 * Coupon kinds numbered 0 to 5 with Chinese labels, plus parse to recover a kind from its number.
 */
package com.lorvonix.store.baselib.enums;

public enum CouponType {
    RENTANDBUY(0, "通用卷"), RENT(1, "租包卷"), BUY(2, "买包卷"),
    FREIGHT(3, "运费卷"),INSURANCE(4, "增值服务券"),USER_CARD(5, "会员卷");

    public final int type;
    public final String name;

    CouponType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static CouponType parse(int type) {
        // Compares 0 through 4 in order; any other number yields RENTANDBUY, the same result as
        // code 0.
        return type == RENTANDBUY.type ? RENTANDBUY :
                type == RENT.type ? RENT :
                        type == BUY.type ? BUY :
                                type ==FREIGHT.type ? FREIGHT : type == INSURANCE.type ? INSURANCE : RENTANDBUY;
    }


}
