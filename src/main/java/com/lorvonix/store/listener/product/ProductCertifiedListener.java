/*
 * A callback that reports a certification action for the item at a list position.
 */
package com.lorvonix.store.listener.product;

public interface ProductCertifiedListener {


    void productCertified(int position);
}
