/*
 * Plain mutable bean for the tree's middle level: a Province holds Cities and each City holds its
 * own Counties.
 */
package com.lorvonix.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the address linkage, with its counties.
 */
public class City {
    private String areaId;
    private String areaName;
    /**
     * Starts empty, not null, and getCounties hands out this same list rather than a copy.
     */
    private List<County> counties = new ArrayList<>();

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

    public List<County> getCounties() {
        return counties;
    }

    public void setCounties(List<County> counties) {
        this.counties = counties;
    }
}
