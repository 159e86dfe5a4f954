/*
 * One message with its text, cover image, link, an extensionField string, an int notify type, a
 * creation time and a read flag.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 用户消息。
 */
public class MessageResponse implements Serializable {

    private String title;
    private String content;
    private String coverImageURL;
    private String linkUrl;
    /**
     * An uninterpreted string as far as this class goes.
     */
    private String extensionField;
    private int messageNotifyType;
    private long createTime;
    /**
     * The only field with a setter, so the flag can be flipped on a held instance. It defaults to
     * false.
     */
    private boolean read;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getExtensionField() {
        return extensionField;
    }

    public int getMessageNotifyType() {
        return messageNotifyType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
