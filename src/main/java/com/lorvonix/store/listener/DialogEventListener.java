/*
 * A pair of callbacks for a dialog's positive and negative events.
 */
package com.lorvonix.store.listener;

public interface DialogEventListener {
    void setPositiveEvent();

    void setNegativeEvent();
}
