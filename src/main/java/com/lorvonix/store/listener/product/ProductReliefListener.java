/*
 * An argumentless callback fired when a product's relief option is clicked.
 */
package com.lorvonix.store.listener.product;

public interface ProductReliefListener {

    void clickRelief();
}
