/*
 * One filter option with an id, a name and an image.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 一个筛选条件。
 */
public class ProductCondition implements Serializable {

    private String conditionId;
    private String conditionName;
    private String conditionImg;

    /**
     * conditionId and conditionName have setters but conditionImg has only a getter, so a
     * condition built locally can carry no image.
     */
    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public String getConditionName() {
        return conditionName;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public String getConditionImg() {
        return conditionImg;
    }
}
