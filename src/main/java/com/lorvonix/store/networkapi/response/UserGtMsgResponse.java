/*
 * Read-only serializable message payload of a title, an alert text and a link URL, each a plain
 * string that is null when the message lacks it.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 个推透传消息内容。
 */
public class UserGtMsgResponse implements Serializable {

    private String title;
    private String alertMsg;
    private String linkURL;

    public String getTitle() {
        return title;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public String getLinkURL() {
        return linkURL;
    }
}
