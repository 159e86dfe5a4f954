/*
 * Content module kinds with codes 1 to 4 and labels, the same codes HomeModuleShowEnum uses for
 * its first four constants; valueOf(int) decodes a code.
 */
package com.lorvonix.store.networkapi.enums;

public enum  ModuleTypeEnum {
    CATEGORY(1,"类目模块"),
    PRODUCT(2,"商品模块"),
    ARTICLE(3,"文章模块"),
    BRAND(4,"品牌模块");

    private int value;

    private String desc;

    private ModuleTypeEnum(int type,String desc){
        this.value = type;
        this.desc = desc;
    }

    /**
     * This overloads Enum.valueOf(String). Unknown values give ARTICLE.
     */
    public static ModuleTypeEnum valueOf(int type){
        // A HomeModuleShowEnum code such as 5, 6 or 7 passed here has no case and decodes as
        // ARTICLE.
        ModuleTypeEnum result = ARTICLE;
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
        }
        return result;
    }

    public  int getValue(){
        return value;
    }
    public  String getDesc(){
        return desc;
    }
}
