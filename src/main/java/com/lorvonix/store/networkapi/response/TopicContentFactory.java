/*
 * A plain read-only serializable bean with no factory logic. It repeats a subset of
 * ProductInfoDto's fields (id, name, cover, brand, sale type, status, deleted flag and the trial
 * and sale prices as strings) but does not extend it, so the two types can't be used
 * interchangeably.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 专题下的一个商品。
 */
public class TopicContentFactory implements Serializable {

    private String productId;
    private String productName;
    private String productCover;
    private ProductBrandResponse brandInfo;
    private int saleType;
    private int status;
    private boolean deleted;
    private String trialPrice;
    private String salePrice;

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

    public int getStatus() {
        return status;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getTrialPrice() {
        return trialPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }
}
