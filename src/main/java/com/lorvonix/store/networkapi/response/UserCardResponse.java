/*
 * Serializable response bean describing a user's card: coupon figures, prices, validity and day
 * counts, display images, rules text and a list of rights entries. Every member is a plain
 * getter/setter pair except getCardRights, which never returns null and replaces an empty list
 * with a fresh one stored in the field.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * members changes it and breaks deserialization of instances serialized before the change.
 */
public class UserCardResponse implements Serializable {

    private int couponCounts;
    private String couponId;
    /**
     * Amounts are binary doubles, so decimal values such as 0.1 are approximations; compare or sum
     * them with that in mind.
     */
    private double couponMoney;
    private double orderMoney;
    private int validTime;
    private double originalPrice;
    private String smallBanner;
    private long expireDate;
    private int residueDays;
    private int totalDays;
    private String cardId;
    private String cardName;
    private double salePrice;
    private String backgroundImage;
    private List<UserCardRightsResponse> cardRights;
    private String rules;

    public int getCouponCounts() {
        return couponCounts;
    }

    public void setCouponCounts(int couponCounts) {
        this.couponCounts = couponCounts;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSmallBanner() {
        return smallBanner;
    }

    public void setSmallBanner(String smallBanner) {
        this.smallBanner = smallBanner;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public int getResidueDays() {
        return residueDays;
    }

    public void setResidueDays(int residueDays) {
        this.residueDays = residueDays;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Lazily ensures a non-null list: a null or empty field is replaced by a new ArrayList that is
     * stored, so adds made through the returned list stay in this object.
     */
    public List<UserCardRightsResponse> getCardRights() {
        if (cardRights == null || cardRights.size() == 0) {
            cardRights = new ArrayList<>();
        }
        return cardRights;
    }

    /**
     * Stores the caller's list as is. If it is empty, the next getCardRights call swaps it for a
     * new list, and later changes the caller makes to its own list are no longer seen.
     */
    public void setCardRights(List<UserCardRightsResponse> cardRights) {
        this.cardRights = cardRights;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

}
