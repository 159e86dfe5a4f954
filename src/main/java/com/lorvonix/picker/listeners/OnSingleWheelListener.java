package com.lorvonix.picker.listeners;

/**
 * The interface On single wheel listener.
 */
public interface OnSingleWheelListener {

    /**
     * On wheeled.
     *
     * @param index the index
     * @param item  the item
     */
    void onWheeled(int index, String item);
}
