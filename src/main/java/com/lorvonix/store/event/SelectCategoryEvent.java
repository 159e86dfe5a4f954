/*
 * Holds one int bag type, which getBaType and getType both return unchanged.
 */
package com.lorvonix.store.event;

public class SelectCategoryEvent {

    private  int bagType;

    public int getBaType() {
        return bagType;
    }

    public void setBaType(int type) {
        this.bagType = type;
    }

    public int getType(){
        return  bagType;
    }
}
