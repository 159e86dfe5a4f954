/*
 * Stores an int item; getItem returns it plus one, so setItem(2) yields 3.
 */
package com.lorvonix.store.event;

public class LikeShowEvent {
    private int item = 0;

    public int getItem() {
        return item + 1;
    }

    public void setItem(int items) {
        this.item = items;
    }
}
