/*
 * One key and value pair, both strings, read-only with no setters.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 一条键值参数。
 */
public class ParamItem implements Serializable {

    private String paramKey;
    private String paramValue;

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }
}
