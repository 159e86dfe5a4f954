/*
 * One navigation tab: a title, an image and a link, all strings that read null when missing.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 首页导航标签。
 */
public class HomeNavigationResponse implements Serializable {

    private String title;
    private String bannerImage;
    private String hrefUrl;

    public String getTitle() {
        return title;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }
}
