/*
 * An argumentless callback for a product page's "more" click.
 */
package com.lorvonix.store.listener.product;

public interface ProductMoreListener {


    void moreClick();
}
