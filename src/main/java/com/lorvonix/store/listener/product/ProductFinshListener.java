/*
 * An argumentless callback that signals a timed period has finished.
 */
package com.lorvonix.store.listener.product;

public interface  ProductFinshListener{


    void timeFinsh();
}
