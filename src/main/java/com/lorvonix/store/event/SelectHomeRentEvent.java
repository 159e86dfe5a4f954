/*
 * A mutable holder for one int type, set through setType and 0 until then.
 */
package com.lorvonix.store.event;

/**
 * Description:首页选择租包顶部分类 (SelectTopTypeEnum type)
 */
public class SelectHomeRentEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
