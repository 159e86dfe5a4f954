/*
 * A setter-only bean gathering every list query field into one object.
 */
package com.lorvonix.store.networkapi.request;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表查询参数：筛选条件、排序、售卖方式与分页。
 */
public class ProductListRequest implements Serializable {

    /**
     * One entry per condition type, each carrying the ids chosen for it.
     */
    private List<ProductConditionRequest> conditionList;
    /**
     * The int fields default to 0 when their setters are never called.
     */
    private int productSortType;
    private int saleType;
    private int pageNum;
    private int pageSize;
    private String userId;
    private String sourceURL;

    public void setConditionList(List<ProductConditionRequest> conditionList) {
        this.conditionList = conditionList;
    }

    public void setProductSortType(int productSortType) {
        this.productSortType = productSortType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }
}
