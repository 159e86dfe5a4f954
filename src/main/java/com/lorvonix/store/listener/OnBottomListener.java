/*
 * A single callback that signals a view has reached its bottom.
 */
package com.lorvonix.store.listener;

public interface OnBottomListener {
    void onBottom();
}
