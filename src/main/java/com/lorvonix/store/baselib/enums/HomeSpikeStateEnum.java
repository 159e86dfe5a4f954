/*
 * Flash-sale states: 0 upcoming, 1 ending soon, 2 ended, 555 other, with parse mapping a number to
 * a state.
 */
package com.lorvonix.store.baselib.enums;

public enum HomeSpikeStateEnum {
    Start(0,"即将开始"),Processing(1,"即将结束"),End(2,"已结束"),Other(555,"其他");

    public final String name;
    public final int type;

    HomeSpikeStateEnum(int type,String name) {
        this.name = name;
        this.type = type;
    }

    public static final HomeSpikeStateEnum parse(int type){
        // Checks 1 before 0; every other number returns End.
        return type == Processing.type ? Processing :
                type == Start.type ? Start : End;
    }
}
