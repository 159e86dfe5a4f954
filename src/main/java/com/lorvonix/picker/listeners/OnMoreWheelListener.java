package com.lorvonix.picker.listeners;

/**
 * The interface On more wheel listener.
 */
public interface OnMoreWheelListener {

    /**
     * On first wheeled.
     *
     * @param index the index
     * @param item  the item
     */
    void onFirstWheeled(int index, String item);

    /**
     * On second wheeled.
     *
     * @param index the index
     * @param item  the item
     */
    void onSecondWheeled(int index, String item);

    /**
     * On third wheeled.
     *
     * @param index the index
     * @param item  the item
     */
    void onThirdWheeled(int index, String item);
}
