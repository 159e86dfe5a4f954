/*
 * Read-only serializable advert record: showTime is an int count and overdueTime a long timestamp.
 * Nothing here compares overdueTime with the current time, so any expiry check is up to the
 * caller.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 启动页广告：图片、跳转、展示秒数与过期时间。
 */
public class StartPageResponse implements Serializable {

    private String appStartPageId;
    private String imgUrl;
    private String linkUrl;
    private int showTime;
    private long overdueTime;

    public String getAppStartPageId() {
        return appStartPageId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getShowTime() {
        return showTime;
    }

    public long getOverdueTime() {
        return overdueTime;
    }
}
