/*
 * An argumentless callback fired when a product's rent action is clicked.
 */
package com.lorvonix.store.listener.product;

public interface ProductRentListener {


    void clickRent();
}
