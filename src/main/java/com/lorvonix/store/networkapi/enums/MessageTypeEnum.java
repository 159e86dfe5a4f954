/*
 * Message categories with numeric codes 0 to 4 and labels; valueOf(int) decodes a code, and
 * getValue and getDesc read a constant back.
 */
package com.lorvonix.store.networkapi.enums;

/**
 * 消息类型.
 * 类型:0未知 1优惠券,2用户物流、3通知,4 账户
 */

public enum MessageTypeEnum {
    UNKNOWN(0,"未知"),
    COUPON(1,"优惠券"),
    EXPRESS(2,"物流"),
    NOTIFY(3,"通知"),
    BALANCE(4,"账户");

    private int value;

    private String desc;

    private MessageTypeEnum(int type,String desc){
        this.value = type;
        this.desc = desc;
    }

    public  int getValue(){
        return value;
    }

    public  String getDesc(){
        return desc;
    }

    /**
     * Input 4 returns BALANCE. Every unmatched value returns UNKNOWN.
     */
    public  static  MessageTypeEnum valueOf(int type){
        // UNKNOWN is both code 0 and the fallback, so valueOf(0) and valueOf(-1) return the same
        // constant and cannot be told apart afterwards.
        MessageTypeEnum result = UNKNOWN;
        switch(type){
            case 1:
                result = COUPON;
                break;
            case 2:
                result = EXPRESS;
                break;
            case 3:
                result = NOTIFY;
                break;
            case 4:
                result = BALANCE;
        }
        return result;
    }

}
