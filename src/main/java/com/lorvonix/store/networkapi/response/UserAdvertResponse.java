/*
 * Read-only serializable advert slot holding a title, a picture URL and a link URL, each null when
 * not filled.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 个人中心的广告位。
 */
public class UserAdvertResponse implements Serializable {

    private String title;
    private String picUrl;
    private String hrefUrl;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }
}
