/*
 * Four welfare kinds with codes 1 to 4 and their descriptions, plus a lookup that falls back to an
 * invite level.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Member welfare kinds: sharing for one member day, or inviting a friend to buy a card.
 */
public enum PreferentialBenefitsEnum {
    SHARE(1, "分享给好友即可获得1天会员"),
    INVITETEN(2, "邀请好友购买月卡可获得10天会员"),
    IBVITETWENTY(3, "邀请好友购买季卡可获得20天会员"),
    INVITESIXTY(4, "邀请好友购买年卡可获得60天会员");

    public final int type;
    public final String desc;

    PreferentialBenefitsEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Unknown codes, including 0, return INVITETEN, the default invite level.
     */
    public static PreferentialBenefitsEnum parse(int type) {
        // Nested conditionals instead of a scan: 1, 3 and 4 match directly, while 2, 0, 5 or any
        // other code end in INVITETEN.
        return type == SHARE.type ? SHARE :
                type == IBVITETWENTY.type ? IBVITETWENTY :
                        type == INVITESIXTY.type ? INVITESIXTY : INVITETEN;
    }
}
