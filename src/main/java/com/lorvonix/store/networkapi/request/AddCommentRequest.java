/*
 * A write-only request bean filled through setters; any field left unset stays null.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 晒单评价参数：订单、文字与逗号分隔的图片地址。
 */
public class AddCommentRequest implements Serializable {

    private String orderId;
    private String productId;
    private String userId;
    private String desc;
    private String imgUrl;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Several image addresses share this one string, joined with commas; two uploads a and b give
     * a,b.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
