/*
 * A callback that passes the list position of the rental-period card that was clicked.
 */
package com.lorvonix.store.listener.product;

public interface ProductRentTimeClickListener {


    void clickCard(int position);
}
