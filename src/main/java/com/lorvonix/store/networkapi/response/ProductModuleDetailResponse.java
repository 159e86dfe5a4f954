/*
 * Read-only serializable header holding a title string and a detail ImageResponse, either of which
 * may be null.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 专题商品列表页的头部信息。
 */
public class ProductModuleDetailResponse implements Serializable {

    private String title;
    private ImageResponse detailImage;

    public String getTitle() {
        return title;
    }

    public ImageResponse getDetailImage() {
        return detailImage;
    }
}
