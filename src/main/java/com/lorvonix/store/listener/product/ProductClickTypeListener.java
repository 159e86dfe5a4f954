/*
 * A callback that passes the id of the product type the user clicked.
 */
package com.lorvonix.store.listener.product;

public interface ProductClickTypeListener {


    void onTypeClick(int id);
}
