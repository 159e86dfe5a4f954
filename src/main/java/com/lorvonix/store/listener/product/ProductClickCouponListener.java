/*
 * An argumentless callback fired when a product's coupon entry is clicked.
 */
package com.lorvonix.store.listener.product;

public interface ProductClickCouponListener {

    void onCouponClick();
}
