/*
 * An argumentless callback fired when a product's share action is clicked.
 */
package com.lorvonix.store.listener.product;

public interface ProductShareListener {


    void clickShare();
}
