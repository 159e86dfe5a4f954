/*
 * Names the product by id alone and carries no flag for which way the change goes.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 收藏或取消收藏商品参数。
 */
public class UserLikeRequest implements Serializable {

    private String productId;

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
