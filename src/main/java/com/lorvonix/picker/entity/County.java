/*
 * Leaf of the province, city and county tree: a bare id and name pair with no children, set and
 * read through plain accessors.
 */
package com.lorvonix.picker.entity;

/**
 * A county (district) of the address linkage.
 */
public class County {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
