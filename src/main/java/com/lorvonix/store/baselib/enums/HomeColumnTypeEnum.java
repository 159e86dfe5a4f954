/*
 * Four home page column kinds numbered 1 to 4, with parse recovering a kind from a number.
 */
package com.lorvonix.store.baselib.enums;

public enum  HomeColumnTypeEnum {
    //1生活家2话题3专题4商品导购
    Life(1,"生活家"),Topic(2,"话题"),Special(3,"专题"),Shop(4,"商品导购");

    public final String name;
    public final int type;

    HomeColumnTypeEnum(int type, String name) {
        this.name = name;
        this.type = type;
    }

    public static HomeColumnTypeEnum parse(int type){
        // Only 1 and 2 are matched explicitly; any number other than 1 or 2 gives Special.
        return type == Life.type ? Life :
                type == Topic.type ? Topic : Special;
    }
}
