/*
 * Ways a coupon is handed out, numbered 1 to 8, each with a Chinese description; 7 and 8 reward an
 * inviter when the invitee registers or buys a member card.
 */
package com.lorvonix.store.baselib.enums;

public enum CouponReleaseTypeEnum {
    REGISTER(1, "注册送"), ORDER(2,"下单送"), SHARE(3,"邀请送"), SPECIFIED_USERS(4,"指定用户"),
    USER_PICK_UP(5, "用户主动领取"), USER_CARD(6, "会员卡专享"), INVITATION_REGISTER(7, "收券人：邀请人  触发事件：被邀请者完成注册"),
    INVITATION_USER_CARD(8, "收券人：邀请人  触发事件：被邀请者购买会员卡");
    public final int type;
    public final String name;
    CouponReleaseTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
