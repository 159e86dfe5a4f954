/*
 * Describes one row of an order page. It has two constructors and only getters, so it cannot
 * change after construction.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 订单页的一行：标题、值、行类型、文字颜色或图标与点击方式。
 */
public class OrderInfoKeyValueDto implements Serializable {

    private String key;
    private String value;
    private int type;
    private int keyType;
    /**
     * textColor and otherColor are stored as plain ints, without any check on what kind of color
     * value they hold.
     */
    private int textColor;
    private int operateType;
    private int otherColor;

    /**
     * Six-argument form, which leaves otherColor at 0.
     */
    public OrderInfoKeyValueDto(String key, String value, int type, int keyType, int textColor, int operateType) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.keyType = keyType;
        this.textColor = textColor;
        this.operateType = operateType;
    }

    /**
     * Seven-argument form, which sets every field including otherColor.
     */
    public OrderInfoKeyValueDto(String key, String value, int type, int keyType, int textColor, int operateType, int otherColor) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.keyType = keyType;
        this.textColor = textColor;
        this.operateType = operateType;
        this.otherColor = otherColor;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public int getKeyType() {
        return keyType;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getOperateType() {
        return operateType;
    }

    public int getOtherColor() {
        return otherColor;
    }
}
