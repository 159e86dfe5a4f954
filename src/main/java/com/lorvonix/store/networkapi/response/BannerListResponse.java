/*
 * Holds one banner: an id, the picture to show, the link to open, and a title with body text. All
 * fields are read-only strings that read null when missing.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 轮播图：图片、跳转地址与文字。
 */
public class BannerListResponse implements Serializable {

    private String id;
    private String picUrl;
    private String hrefUrl;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
