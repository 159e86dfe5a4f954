package com.lorvonix.picker.adapter;

/**
 * The interface Wheel adapter ,it's the standard adapter use for {@link WheelView}
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count.
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * Gets item.
     *
     * @param index the index
     * @return the item
     */
    T getItem(int index);

    /**
     * Index of int.
     *
     * @param o the o
     * @return the int
     */
    int indexOf(T o);
}
