package com.lorvonix.picker.listeners;

/**
 * The interface On more item pick listener.
 *
 */
public interface OnMoreItemPickListener<T> {

    /**
     * On item picked.
     *
     * @param first  the item your has picked in the first wheel
     * @param second the item your has picked in the second wheel
     * @param third  the item your has picked in the third wheel
     */
    void onItemPicked(T first, T second, T third);
}
