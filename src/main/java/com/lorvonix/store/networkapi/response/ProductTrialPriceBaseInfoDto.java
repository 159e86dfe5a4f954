/*
 * Serializable rental package; id, name, days and price are read-only, while priceTag and
 * defaultPackage have setters, so a caller can change the label or the default mark on an existing
 * object.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 一个租期套餐：天数、价格与标签。
 */
public class ProductTrialPriceBaseInfoDto implements Serializable {

    private String id;
    private String trialName;
    private int days;
    private double price;
    private String priceTag;
    private boolean defaultPackage;

    public String getId() {
        return id;
    }

    public String getTrialName() {
        return trialName;
    }

    public int getDays() {
        return days;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    /**
     * The boolean getter is named getDefaultPackage, not isDefaultPackage.
     */
    public boolean getDefaultPackage() {
        return defaultPackage;
    }

    public void setDefaultPackage(boolean defaultPackage) {
        this.defaultPackage = defaultPackage;
    }
}
