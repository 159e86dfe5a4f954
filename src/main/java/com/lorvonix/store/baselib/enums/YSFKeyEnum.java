/*
 * Extra-info keys whose name holds the literal key string and whose type is a sequential number
 * from 1 to 6; nothing looks a constant up by either value.
 */
package com.lorvonix.store.baselib.enums;

/**
 * 客服平台扩展信息的键
 */

public enum  YSFKeyEnum
{

    mobile_phone(1, "mobile_phone"),   // 手机号
    app_version(2, "app_version"),// 应用版本
    system_version(3, "system_version"),
    phone_model(4, "phone_model"),
    real_name(5, "real_name"),
    notify_switch(6, "notify_switch");
    public int type;   // 类型值
    public String name;  // 值名称

    YSFKeyEnum(int type, String name)
    {
        this.type = type;
        this.name = name;
    }
}
