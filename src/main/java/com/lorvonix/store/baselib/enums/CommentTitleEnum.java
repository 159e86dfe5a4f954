/*
 * Four fixed share titles numbered 1 to 4, picked by number through parse.
 */
package com.lorvonix.store.baselib.enums;

public enum  CommentTitleEnum {
    ONE(1,"我在百格发现一只不错的包包，快来看看吧！"),
    TWO(2,"管它岁月怎么变，反正晒单就我最美！"),THREE(3,"背适合的包包，做职场女王！"),
    FOUR(4,"我所有喜欢的包包，都想分给你一半！");
    public final int type;
    public final String name;

    CommentTitleEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static CommentTitleEnum parse(int type){
        // Anything other than 1, 2 or 3, including 0, returns FOUR, so the fourth title doubles as
        // the default.
        return type == ONE.type ? ONE :
                type == TWO.type ? TWO :
                        type == THREE.type ? THREE : FOUR;

    }
}
