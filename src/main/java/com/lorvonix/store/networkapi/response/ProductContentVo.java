/*
 * Serializable value holder for one detail-content block. Every getter returns its field as stored
 * and nothing checks or converts values, so ints stay 0 and strings null unless assigned. Only
 * type, productContentType, text and imgUrl have setters; title, imgWidth and imgHeight have none.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 商品详情的一段内容：文字或图片（含宽高）。
 */
public class ProductContentVo implements Serializable {

    private int type;
    private int productContentType;
    private String title;
    private String text;
    private String imgUrl;
    /**
     * Width and height are kept as given; nothing here checks that they are positive before a
     * caller sizes a view with them.
     */
    private int imgWidth;
    private int imgHeight;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProductContentType() {
        return productContentType;
    }

    public void setProductContentType(int productContentType) {
        this.productContentType = productContentType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }
}
