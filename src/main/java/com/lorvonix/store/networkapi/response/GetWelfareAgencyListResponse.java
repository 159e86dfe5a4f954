/*
 * One welfare record: a name and description, an int validTime and statusInt, and three long
 * timestamps. Any missing number reads as 0.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 福利领取记录。
 */
public class GetWelfareAgencyListResponse implements Serializable {

    private String welfareAgencyName;
    private String description;
    /**
     * Stored apart from the start and end stamps, and this class derives neither from the other.
     */
    private int validTime;
    private int statusInt;
    private long bandTime;
    private long startTime;
    private long endTime;

    public String getWelfareAgencyName() {
        return welfareAgencyName;
    }

    public String getDescription() {
        return description;
    }

    public int getValidTime() {
        return validTime;
    }

    public int getStatusInt() {
        return statusInt;
    }

    public long getBandTime() {
        return bandTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
