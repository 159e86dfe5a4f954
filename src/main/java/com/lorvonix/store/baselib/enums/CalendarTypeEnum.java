/*
 * Four calendar entry kinds keyed by one-letter codes A to D, with parse mapping a code string
 * back to its constant.
 */
package com.lorvonix.store.baselib.enums;

public enum CalendarTypeEnum {
    Order("A","现在下单"), Send("B","预计送达"),Return("C","预计归还"),Other("D","其他");
    public final String name,type;

    CalendarTypeEnum(String type, String name) {
        this.name = name;
        this.type = type;
    }

    public static CalendarTypeEnum parse(String type){
        // Calls equals on the constant's own code, so a null argument gives Other instead of
        // throwing; "D" and any unknown code also give Other.
        return Order.type.equals(type) ? Order :
                Send.type.equals(type) ? Send :
                        Return.type.equals(type) ? Return : Other;
    }
}
