/*
 * Opens the order screen's deposit dialog with the deposit info taken from a product detail
 * response, so both screens share one layout.
 */
package com.lorvonix.store.dialog;

import android.content.Context;

import com.lorvonix.store.activity.order.OrderCertifiedDialog;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;

/**
 * The product page's deposit explanation: the order screen's sheet for the product's deposit info.
 */
public class ProductCertifiedDialog extends OrderCertifiedDialog {

    /**
     * response must be non-null, since getDepositInfo is read from it before anything else.
     */
    public ProductCertifiedDialog(Context context, ProductDetailResponse response) {
        super(context, response.getDepositInfo());
    }
}
