/*
 * Serializable bean of a product's basic data, with plain getters and setters only for saleType,
 * like, trialPrice, trialDailyPrice and subscribeNums, so just those can be changed on an existing
 * object. No method computes, validates or converts anything: every value is returned exactly as
 * it was filled, with ints at 0, booleans false and references null when absent.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * 商品基本信息；ProductListResponse、ProductDetailResponse 在此之上扩展。
 */
public class ProductInfoDto implements Serializable {

    private String productId;
    private String productName;
    private String productCover;
    private ProductBrandResponse brandInfo;
    /**
     * saleType and status are raw ints; no constants are defined here, so their meaning comes from
     * wherever they are compared.
     */
    private int saleType;
    private int status;
    private boolean deleted;
    /**
     * like is the one flag with a setter, letting a caller change it in place; deleted and the
     * other flags keep what they were given.
     */
    private boolean like;
    /**
     * Trial, sale, market and activity prices are Strings returned exactly as stored, so a null or
     * non-numeric value passes through untouched and any caller that computes with them must parse
     * them and handle failure.
     */
    private String trialPrice;
    private String trialDailyPrice;
    private String salePrice;
    private String marketPrice;
    private String activityPrice;
    private String activityTag;
    private String activityTrialDailyPrice;
    private String activityTrialDailyPriceShow;
    private String discountDayTrialPrice;
    private String oldTrialPrice;
    /**
     * Unlike the string prices these three amounts are doubles, 0.0 when never assigned, which
     * can't be told apart from a real zero.
     */
    private double buyPrice;
    private double userCardPrice;
    private String userCardPriceShow;
    private double userCardMonthlyRemissionMoney;
    private boolean canUseUserCard;
    private int userCardTrialDays;
    /**
     * minTrialDays and maxTrialDays are independent ints; nothing here enforces min <= max or a
     * positive range.
     */
    private int minTrialDays;
    private int maxTrialDays;
    private InsuranceInfo insuranceInfo;
    /**
     * The getter returns the stored list reference, so edits through it change this object; it may
     * be null.
     */
    private List<String> labelList;
    private int backShelvesDays;
    /**
     * The setter lets the count be changed in place, e.g. from 4 to 5, without touching
     * hasSubscirbe.
     */
    private int subscribeNums;
    private boolean hasSubscirbe;
    private boolean canPlaceSubscirbeOrder;
    private String productCommonUrl;
    private String searchCode;
    private String websiteDetailName;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCover() {
        return productCover;
    }

    public ProductBrandResponse getBrandInfo() {
        return brandInfo;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public int getStatus() {
        return status;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getTrialPrice() {
        return trialPrice;
    }

    public void setTrialPrice(String trialPrice) {
        this.trialPrice = trialPrice;
    }

    public String getTrialDailyPrice() {
        return trialDailyPrice;
    }

    public void setTrialDailyPrice(String trialDailyPrice) {
        this.trialDailyPrice = trialDailyPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public String getActivityTrialDailyPrice() {
        return activityTrialDailyPrice;
    }

    public String getActivityTrialDailyPriceShow() {
        return activityTrialDailyPriceShow;
    }

    public String getDiscountDayTrialPrice() {
        return discountDayTrialPrice;
    }

    public String getOldTrialPrice() {
        return oldTrialPrice;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getUserCardPrice() {
        return userCardPrice;
    }

    public String getUserCardPriceShow() {
        return userCardPriceShow;
    }

    public double getUserCardMonthlyRemissionMoney() {
        return userCardMonthlyRemissionMoney;
    }

    public boolean isCanUseUserCard() {
        return canUseUserCard;
    }

    public int getUserCardTrialDays() {
        return userCardTrialDays;
    }

    public int getMinTrialDays() {
        return minTrialDays;
    }

    public int getMaxTrialDays() {
        return maxTrialDays;
    }

    public InsuranceInfo getInsuranceInfo() {
        return insuranceInfo;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public int getBackShelvesDays() {
        return backShelvesDays;
    }

    public int getSubscribeNums() {
        return subscribeNums;
    }

    public void setSubscribeNums(int subscribeNums) {
        this.subscribeNums = subscribeNums;
    }

    public boolean isHasSubscirbe() {
        return hasSubscirbe;
    }

    public boolean isCanPlaceSubscirbeOrder() {
        return canPlaceSubscirbeOrder;
    }

    public String getProductCommonUrl() {
        return productCommonUrl;
    }

    public String getSearchCode() {
        return searchCode;
    }

    public String getWebsiteDetailName() {
        return websiteDetailName;
    }
}
