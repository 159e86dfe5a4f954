/*
 * Holds one category entry's image and link as read-only strings.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 首页分类入口。
 */
public class HomeModuleCategory implements Serializable {

    private String bannerImage;
    private String hrefUrl;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }
}
