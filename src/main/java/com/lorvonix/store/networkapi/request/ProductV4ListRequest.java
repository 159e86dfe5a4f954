/*
 * Collects the query for one page of the v4 product list through setters, and nothing in the class
 * reads the values back. Every numeric field is a primitive int, so any criterion or page value
 * left unset reads as 0 rather than being absent.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表（v4）查询参数：分类、售卖类型、筛选、排序、官网名与分页。
 */
public class ProductV4ListRequest implements Serializable {

    private String typeId;
    private int saleType;
    private int filterType;
    private int productSortType;
    private String websiteName;
    /**
     * Keeps the caller's list reference as given, so later changes to that list show through here.
     */
    private List<ProductConditionRequest> conditionList;
    private int pageNum;
    private int pageSize;
    private String sourceURL;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setProductSortType(int productSortType) {
        this.productSortType = productSortType;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public void setConditionList(List<ProductConditionRequest> conditionList) {
        this.conditionList = conditionList;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }
}
