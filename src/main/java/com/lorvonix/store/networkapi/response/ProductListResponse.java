/*
 * Extends ProductInfoDto with list-display fields: a brand name, a coupon flag, an item type code,
 * and a special cover image with its page link, all stored as given.
 */
package com.lorvonix.store.networkapi.response;

public class ProductListResponse extends ProductInfoDto {

    private String brandName;
    private boolean hasValidCoupon;//是否有免押金优惠券
    /**
     * Integer code stored as given; 0 when unset.
     */
    private int itemType;
    private String specialCover;
    /**
     * Null when unset; nothing here checks the link format.
     */
    private String specialPageUrl ;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSpecialCover() {
        return specialCover;
    }

    public void setSpecialCover(String specialCover) {
        this.specialCover = specialCover;
    }

    public String getSpecialPageUrl() {
        return specialPageUrl;
    }

    public void setSpecialPageUrl(String specialPageUrl) {
        this.specialPageUrl = specialPageUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public boolean isHasValidCoupon() {
        return hasValidCoupon;
    }

    public void setHasValidCoupon(boolean hasValidCoupon) {
        this.hasValidCoupon = hasValidCoupon;
    }

}
