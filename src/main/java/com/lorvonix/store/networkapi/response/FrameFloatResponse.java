/*
 * Describes the home floating window. open defaults to false, so data without that field reads as
 * closed.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 首页浮窗：开关、图片与跳转地址。
 */
public class FrameFloatResponse implements Serializable {

    private boolean open;
    private String imgUrl;
    private String linkUrl;

    public boolean isOpen() {
        return open;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
