/*
 * Wraps one batch of ProductSubscribeOrderResponse entries together with a total count.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

public class ProductSubscribeOrderListResponse implements Serializable {

    private List<ProductSubscribeOrderResponse> productSubscribeOrderResponses;
    /**
     * Set apart from the list and never derived from its size, so nothing here keeps the two in
     * step.
     */
    private int total;

    public List<ProductSubscribeOrderResponse> getProductSubscribeOrderResponses() {
        return productSubscribeOrderResponses;
    }

    public void setProductSubscribeOrderResponses(List<ProductSubscribeOrderResponse> productSubscribeOrderResponses) {
        this.productSubscribeOrderResponses = productSubscribeOrderResponses;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
