/*
 * One column entry with a title, subtitle, image and link, plus an int columnType and visitCount.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 首页文章/专栏条目。
 */
public class HomeModuleColumn implements Serializable {

    private String title;
    private String subtitle;
    private String bannerImage;
    private String linkURL;
    private int columnType;
    /**
     * Read as given, and this class never increments it.
     */
    private int visitCount;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public int getColumnType() {
        return columnType;
    }

    public int getVisitCount() {
        return visitCount;
    }
}
