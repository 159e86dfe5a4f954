/*
 * Two selection sources for comment images, local coded 1 and network coded 2, the reverse of
 * CommentImageEnum's numbering.
 */
package com.lorvonix.store.baselib.enums;

public enum  CommentImageSelectEnum {
    Local(1,"本地"),Note(2,"网络");

    public final int type;
    public final String name;

    CommentImageSelectEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

}
