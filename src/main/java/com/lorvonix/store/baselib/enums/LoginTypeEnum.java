/*
 * Login methods numbered 0 to 3, with 0 standing for an unknown method; labels are Chinese.
 */
package com.lorvonix.store.baselib.enums;

public enum LoginTypeEnum {
    UNKNOWN(0,"未知"), PHONE(1,"手机登录"), WECHAT(2,"微信"), WEIBO(3,"微博");

    public final int type;
    public final String name;

    LoginTypeEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
