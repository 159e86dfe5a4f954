/*
 * Serializable bundle of share texts, icons and link. Only url can be replaced after the object
 * exists; title, subTitle, icon and shareMiniIcon stay as they were filled, null if absent.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 网页传来的分享内容。
 */
public class ShareInfoResponse implements Serializable {

    private String title;
    private String subTitle;
    private String icon;
    private String shareMiniIcon;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getShareMiniIcon() {
        return shareMiniIcon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
