/*
 * The type is a boxed Integer, so an unset type stays null rather than 0. The getter returns the
 * list itself, so callers can add ids to it in place.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;
import java.util.List;

/**
 * 一类筛选条件：条件类型与所选条件 id。
 */
public class ProductConditionRequest implements Serializable {

    private Integer conditionType;
    private List<String> conditionParams;

    public void setConditionType(Integer conditionType) {
        this.conditionType = conditionType;
    }

    public List<String> getConditionParams() {
        return conditionParams;
    }

    public void setConditionParams(List<String> conditionParams) {
        this.conditionParams = conditionParams;
    }
}
