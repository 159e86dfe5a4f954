package com.lorvonix.picker.listeners;

/**
 * The interface On item pick listener.
 */
public interface OnItemPickListener<T> {

    /**
     * On item picked.
     *
     * @param index the index that selected item you has picked
     * @param item  the item you has picked
     */
    void onItemPicked(int index, T item);
}
