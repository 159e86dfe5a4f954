/*
 * An immutable record of one chosen filter condition, set in the constructor and then only read
 * through getters.
 */
package com.lorvonix.store.dto.filterbag;

import com.lorvonix.store.networkapi.response.ProductCondition;
import java.io.Serializable;

/**
 * 已选的一个筛选条件：所属条件类型、条件 id 与条件本身。
 */
public class ConditionsType implements Serializable {

    private int type;
    private String conditionId;
    /**
     * Java serialization of this object also writes condition, so ProductCondition must be
     * serializable too.
     */
    private ProductCondition condition;

    public ConditionsType(int type, String conditionId, ProductCondition condition) {
        this.type = type;
        this.conditionId = conditionId;
        this.condition = condition;
    }

    public int getType() {
        return type;
    }

    public String getConditionId() {
        return conditionId;
    }

    public ProductCondition getCondition() {
        return condition;
    }
}
