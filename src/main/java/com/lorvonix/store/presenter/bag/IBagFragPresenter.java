/*
 * Presenter calls for the product list screen: several versions of the product list request, each
 * taking different inputs, plus two ways of loading search conditions.
 */
package com.lorvonix.store.presenter.bag;

import com.lorvonix.store.networkapi.request.ProductConditionRequest;
import com.lorvonix.store.networkapi.request.ProductListRequest;
import com.lorvonix.store.networkapi.request.ProductV4ListRequest;

import java.util.List;

public interface IBagFragPresenter {

    /**
     * 获取产品列表
     * @param productListRequest
     */
    void getBagListData(ProductListRequest productListRequest);

    /**
     * 获取商品搜索条件
     */
    void getConditions();

    void getBagListV2(ProductListRequest productListRequest);

    /**
     * Takes the list filters as separate arguments instead of a request object.
     */
    void getBagListV3(String conType, int pageNum, int pageSize, String companyId, int couId, List<ProductConditionRequest> conditionList);


    void getBagListV4(ProductV4ListRequest productV4ListRequest);

    void productConditions();
}
