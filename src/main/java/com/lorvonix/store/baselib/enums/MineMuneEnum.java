/*
 * Four personal menu entries numbered 1 to 4: invite, coupon, help and address, each with a
 * Chinese label.
 */
package com.lorvonix.store.baselib.enums;

public enum MineMuneEnum {
    INVITE(1,"邀请好友"),COUPON(2,"优惠券"),HELP(3,"获取帮助"),ADDRESS(4,"地址");
    public final int type;
    public final String name;

    MineMuneEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

}
