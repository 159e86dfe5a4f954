/*
 * Carries an announcement's text and icon with a start time and an end time. Both times are longs
 * that read 0 when absent, and this class does not compare them with the clock.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 公告：内容、图标与展示时间段（毫秒）。
 */
public class AnnouncementResponse implements Serializable {

    private String content;
    private String icon;
    private long startTime;
    private long endTime;

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
