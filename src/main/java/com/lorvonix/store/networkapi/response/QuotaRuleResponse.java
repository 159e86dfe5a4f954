/*
 * Holds a quota rule whose bounds are stored as strings and turned into ints when read, while the
 * limit stays a string.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class QuotaRuleResponse implements Serializable {

    private String minScope;

    private String maxScope;

    private String limit;

    /**
     * Returns 0 for a null or empty minScope and otherwise parses it, so "15" gives 15. A value
     * such as "a" or " 5" makes Integer.valueOf throw NumberFormatException.
     */
    public int getMinScope() {
        int min = 0;
        if (!StringUtils.isEmpty(minScope)) {
            min = Integer.valueOf(minScope);
        }
        return min;
    }

    public void setMinScope(String minScope) {
        this.minScope = minScope;
    }

    /**
     * Follows the getMinScope rule for maxScope: empty gives 0, and a non-numeric value throws.
     */
    public int getMaxScope() {
        int max = 0;
        if (!StringUtils.isEmpty(maxScope)) {
            max = Integer.valueOf(maxScope);
        }
        return max;
    }

    public void setMaxScope(String maxScope) {
        this.maxScope = maxScope;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
