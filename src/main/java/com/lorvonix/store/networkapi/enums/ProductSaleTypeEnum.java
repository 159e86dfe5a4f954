/*
 * Deal types with codes 0 to 2 and labels; valueOf decodes a code, and getOrderCode maps one to a
 * one-character order code string.
 */
package com.lorvonix.store.networkapi.enums;

/**
 * 商品成交类型  0通用 1体验 2买入
 */
public enum ProductSaleTypeEnum {
    ALL(0,"通用"),
    RENT(1,"体验"),
    BUY(2,"买入");

    private int value;

    private String desc;

    private ProductSaleTypeEnum(int type,String desc){
        this.value = type;
        this.desc = desc;
    }

    /**
     * Codes outside 0 to 2 keep the default ALL, so valueOf(5) returns ALL.
     */
    public static ProductSaleTypeEnum valueOf(int type){
        ProductSaleTypeEnum result = ALL;
        switch(type){
            case 0:
                result = ALL;
                break;
            case 1:
                result = RENT;
                break;
            case 2:
                result = BUY;
                break;
        }
        return result;
    }

    public  int getValue(){
        return value;
    }
    public  String getDesc(){
        return desc;
    }

    /**
     * 2 gives "8", 1 gives "9", and 0 or any other code keeps "7"; this takes the raw int, not a
     * constant.
     */
    public  static String getOrderCode(int type){
       String result ="7";
       switch (type){
           case 2:
                 result ="8";
               break;
           case 1:
               result ="9";
               break;
       }
        return result;
    }
}
