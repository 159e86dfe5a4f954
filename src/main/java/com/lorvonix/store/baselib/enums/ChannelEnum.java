/*
 * Nine distribution channels numbered 1 to 9, each carrying a name string identical to its
 * constant identifier; no lookup by number is provided.
 */
package com.lorvonix.store.baselib.enums;

public enum ChannelEnum {
    YINGYONGBAO(1,"YINGYONGBAO"),HUAWEI(2,"HUAWEI"),XIAOMI(3,"XIAOMI"),OPPO(4,"OPPO"),
    VIVO(5,"VIVO"),BAIDU(6,"BAIDU"),QIHU360(7,"QIHU360"),MEIZHU(8,"MEIZHU"),
    PINGTAI(9,"PINGTAI");

    public final int type;
    public final String name;

    ChannelEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
