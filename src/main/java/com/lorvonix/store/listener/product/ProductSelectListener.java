/*
 * A callback that delivers the selected date, passed as a string.
 */
package com.lorvonix.store.listener.product;

public interface ProductSelectListener {


    void selectItem(String date);
}
