/*
 * Collects what a return screen reads: the product, its price snapshot string, two addresses, a
 * courier icon and phone, and remainingHour.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 归还详情：商品、地址、快递信息与剩余时长。
 */
public class GiveBackDetailResponse implements Serializable {

    private ProductInfoDto productInfo;
    private String priceSnapshot;
    /**
     * givebackAddress and subscribeAddress are separate AddressBaseInfoDto objects, so the two
     * addresses can differ.
     */
    private AddressBaseInfoDto givebackAddress;
    private AddressBaseInfoDto subscribeAddress;
    private String expressIcon;
    private String expressPhone;
    /**
     * A whole-hour count held as an int here, while OrderListResponse keeps a field of the same
     * name as a long.
     */
    private int remainingHour;

    public ProductInfoDto getProductInfo() {
        return productInfo;
    }

    public String getPriceSnapshot() {
        return priceSnapshot;
    }

    public AddressBaseInfoDto getGivebackAddress() {
        return givebackAddress;
    }

    public AddressBaseInfoDto getSubscribeAddress() {
        return subscribeAddress;
    }

    public String getExpressIcon() {
        return expressIcon;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public int getRemainingHour() {
        return remainingHour;
    }
}
