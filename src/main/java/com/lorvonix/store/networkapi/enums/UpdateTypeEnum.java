/*
 * App update policies with codes 1 to 3 and labels; valueOf(int) decodes a code from data into a
 * constant.
 */
package com.lorvonix.store.networkapi.enums;

public enum UpdateTypeEnum {
    FORCED_UPDATING(1,"强制更新"),
    CANCEL_NO_TIPS(2,"取消后不再提示"),
    CANCEL_SEVEN_DAY_TIPS(3,"取消后7天提示");

    private int value;

    private String desc;

    private UpdateTypeEnum(int value,String desc){
        this.value = value;
        this.desc = desc;
    }

    public int getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    public static UpdateTypeEnum valueOf(int value){
        // The default is CANCEL_NO_TIPS, not the forced update, so an unknown code such as 0 or 4
        // decodes as the non-forcing option.
        UpdateTypeEnum result =CANCEL_NO_TIPS;
        switch(value){
            case 1:
                result = FORCED_UPDATING;
                break;
            case 2:
                result = CANCEL_NO_TIPS;
                break;
            case 3:
                result = CANCEL_SEVEN_DAY_TIPS;
                break;
        }
        return result;
    }
}
