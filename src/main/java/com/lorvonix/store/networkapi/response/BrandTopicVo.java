/*
 * Holds a brand topic page header: a name, an English name, a logo, a background image and a
 * description. All are strings with getters only, and each reads null when missing.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 品牌专题页头部信息。
 */
public class BrandTopicVo implements Serializable {

    private String brandName;
    private String brandEnglishName;
    private String brandLogo;
    private String brandBgUrl;
    private String brandDesc;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandEnglishName() {
        return brandEnglishName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandBgUrl() {
        return brandBgUrl;
    }

    public String getBrandDesc() {
        return brandDesc;
    }
}
