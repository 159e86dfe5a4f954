/*
 * Two image source kinds for comments, network coded 1 and local coded 2, each with a Chinese
 * label.
 */
package com.lorvonix.store.baselib.enums;

public enum CommentImageEnum {
    Net(1,"网络图片"), Loacl(2,"本地图片");
    public final int type;
    public final String name;

    CommentImageEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
