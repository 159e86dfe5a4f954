/*
 * Page-tracking request carrying a page type, device code, source platform code and access date
 * string; setters store values unchanged.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;

/**
 * 埋点参数。
 */
public class PageStaticTransitRequest implements Serializable{
    /**
     * 页面类型
     */
    private int pageType;

    /**
     * 设备机器码
     */
    private String deviceCode;

    /**
     * 来源平台
     */
    private int source=2;

    /**
     * yyyy-MM-dd
     */
    private String accessDate;

    public String getAccessDate() {
        return accessDate;
    }

    /**
     * Kept as text with no parsing, so the yyyy-MM-dd layout is not enforced.
     */
    public void setAccessDate(String accessDate) {
        this.accessDate = accessDate;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }


    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getSource() {
        return source;
    }

    /**
     * Replaces the preset 2; never calling this sends 2, not the int default 0.
     */
    public void setSource(int source) {
        this.source = source;
    }
}
