/*
 * Groups a list of ProductCondition entries under one condition type code, a title and a display
 * type code. It has plain getters and setters, plus a toString for readable output.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

public class ProductConditionListResponse implements Serializable {

    private List<ProductCondition> productConditionList;
    private int conditionType;
    private String conditionTitle;
    private int displayType;

    public List<ProductCondition> getProductConditionList() {
        return productConditionList;
    }

    public void setProductConditionList(List<ProductCondition> productConditionList) {
        this.productConditionList = productConditionList;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public String getConditionTitle() {
        return conditionTitle;
    }

    public void setConditionTitle(String conditionTitle) {
        this.conditionTitle = conditionTitle;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * Builds one line from all four fields in its own order. The title is wrapped in single
     * quotes, and null prints as null. For example it gives
     * ProductConditionListResponse{conditionTitle='Size', conditionType=1, displayType=0,
     * productConditionList=[]}.
     */
    @Override
    public String toString() {
        return "ProductConditionListResponse{" +
                "conditionTitle='" + conditionTitle + '\'' +
                ", conditionType=" + conditionType +
                ", displayType=" + displayType +
                ", productConditionList=" + productConditionList +
                '}';
    }
}
