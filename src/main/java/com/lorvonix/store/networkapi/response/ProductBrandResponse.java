/*
 * Holds a brand's id, name, English name, logo and cover URL as read-only strings. It is the
 * element type of ModuleListResponse's brandList.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 商品的品牌信息。
 */
public class ProductBrandResponse implements Serializable {

    private String brandId;
    private String brandName;
    private String brandEnglishName;
    private String brandLogo;
    private String brandCoverURL;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandEnglishName() {
        return brandEnglishName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandCoverURL() {
        return brandCoverURL;
    }
}
