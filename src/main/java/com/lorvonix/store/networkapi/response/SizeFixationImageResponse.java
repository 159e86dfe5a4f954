/*
 * Read-only holder of a single image URL string, which may be null.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 固定尺寸的一张图。
 */
public class SizeFixationImageResponse implements Serializable {

    private String imageURL;

    public String getImageURL() {
        return imageURL;
    }
}
