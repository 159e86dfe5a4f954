/*
 * Type id and label, set once by the constructor; with no setters the values stay as passed,
 * including a null name.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 筛选页顶部的一个类型标签。
 */
public class SelectTopTypeResponse implements Serializable {

    private int typeId;
    private String name;

    public SelectTopTypeResponse(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
