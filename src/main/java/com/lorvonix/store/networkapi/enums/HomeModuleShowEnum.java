/*
 * Modules the home page can show, each pairing a numeric code with a label. valueOf(int) decodes a
 * code through an explicit switch rather than ordinal(), so reordering constants keeps decoding
 * intact, but a new constant needs its own case.
 */
package com.lorvonix.store.networkapi.enums;

/**
 * 首页显示的模块。
 */
public enum HomeModuleShowEnum {
    CATEGORY(1,"类目模块"),
    PRODUCT(2,"商品模块"),
    ARTICLE(3,"文章模块"),
    BRAND(4,"品牌模块"),
    LivinHome(5,"生活家"),
    SPIKE(6,"秒杀"),
    CATEGORTTAB(7,"导航");

    private int value;

    private String desc;

    private HomeModuleShowEnum(int type,String desc){
        this.value = type;
        this.desc = desc;
    }

    /**
     * This overloads Enum.valueOf(String). Unknown values fall back to ARTICLE.
     */
    public static HomeModuleShowEnum valueOf(int type){
        // Starting from ARTICLE lets the switch just overwrite the result; case 3 assigns the same
        // value again.
        HomeModuleShowEnum result = ARTICLE;
        switch(type){
            case 1:
                result = CATEGORY;
                break;
            case 2:
                result = PRODUCT;
                break;
            case 3:
                result = ARTICLE;
                break;
            case  4:
                result = BRAND;
                break;
            case 5:
                result = LivinHome;
                break;
            case 6:
                result = SPIKE;
                break;
            case 7:
                result = CATEGORTTAB;
        }
        return result;
    }

    /**
     * Returns the code that the switch in valueOf matches, so SPIKE gives 6 and valueOf(6) gives
     * SPIKE back.
     */
    public  int getValue(){
        return value;
    }
    public  String getDesc(){
        return desc;
    }
}
