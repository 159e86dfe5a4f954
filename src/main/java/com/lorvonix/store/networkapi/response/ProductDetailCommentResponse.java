/*
 * Pairs a product count with a ProductCommentResponse. The comment response is reached through
 * accessors whose name differs from the field they use.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

public class ProductDetailCommentResponse implements Serializable {

    private int shareOrderProductNum;
    private ProductCommentResponse shareOrderProductResponse;

    public int getShareOrderProductNum() {
        return shareOrderProductNum;
    }

    public void setShareOrderProductNum(int shareOrderProductNum) {
        this.shareOrderProductNum = shareOrderProductNum;
    }

    /**
     * Reads shareOrderProductResponse; the count is a separate field and is not derived from it.
     */
    public ProductCommentResponse getProductCommentResponse() {
        return shareOrderProductResponse;
    }

    public void setProductCommentResponse(ProductCommentResponse productCommentResponse) {
        this.shareOrderProductResponse = productCommentResponse;
    }

}
