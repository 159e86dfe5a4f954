/*
 * Describes one home page module. Its int codes say how it is shown, and it carries five
 * independent lists, any of which may be null when absent from the data. Getters return the stored
 * lists themselves, not copies. flashSaleInfo is the only field that can be changed after the
 * object exists.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.List;

/**
 * 首页的一个模块：类型、展示方式、标题与其下的商品、品牌、分类、专栏等列表。
 */
public class ModuleListResponse implements Serializable {

    private String moduleId;
    private int moduleType;
    /**
     * productShowType, columnType and category are bare ints, and each reads 0 when missing.
     */
    private int productShowType;
    private int columnType;
    private int category;
    private String title;
    private String subTitle;
    private String iconUrl;
    private String bannerImage;
    private String topicUrl;
    /**
     * Wraps its URL in an ImageResponse, unlike bannerImage, which is a plain string.
     */
    private ImageResponse detailImage;
    /**
     * The only settable field, so flash-sale data can be attached to or replaced on a module
     * already built.
     */
    private HomeModuleFlashField flashSaleInfo;
    /**
     * Holds full ProductInfoDto objects, the same type used in OrderListResponse and
     * GiveBackDetailResponse.
     */
    private List<ProductInfoDto> productList;
    private List<ProductBrandResponse> brandList;
    private List<HomeModuleCategory> categoryList;
    private List<HomeNavigationResponse> navigationList;
    private List<HomeModuleColumn> columnList;

    public String getModuleId() {
        return moduleId;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getProductShowType() {
        return productShowType;
    }

    public int getColumnType() {
        return columnType;
    }

    public int getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public ImageResponse getDetailImage() {
        return detailImage;
    }

    public HomeModuleFlashField getFlashSaleInfo() {
        return flashSaleInfo;
    }

    public void setFlashSaleInfo(HomeModuleFlashField flashSaleInfo) {
        this.flashSaleInfo = flashSaleInfo;
    }

    public List<ProductInfoDto> getProductList() {
        return productList;
    }

    public List<ProductBrandResponse> getBrandList() {
        return brandList;
    }

    public List<HomeModuleCategory> getCategoryList() {
        return categoryList;
    }

    public List<HomeNavigationResponse> getNavigationList() {
        return navigationList;
    }

    public List<HomeModuleColumn> getColumnList() {
        return columnList;
    }
}
