/*
 * Read-only serializable navigation entry holding a title, an icon and a target link, all strings
 * with no setters.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 筛选页的导航入口。
 */
public class ProductFiltrateNaviItemModel implements Serializable {

    private String title;
    private String icon;
    private String hrefUrl;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }
}
