/*
 * Wraps one image URL in an object, with a setter so instances can also be built locally.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 一张图片的地址。
 */
public class ImageResponse implements Serializable {

    private String imageURL;

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
