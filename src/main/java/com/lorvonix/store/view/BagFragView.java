/*
 * Callbacks for a product list screen: conditions arrive as a ProductConditionListResponse list or
 * as one ProductConditionV2Response, and products as a ProductListResponse list. showError reports
 * failures with an int code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.lorvonix.store.networkapi.response.ProductConditionV2Response;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

public interface BagFragView extends MvpView {
    void refreshConditionList(List<ProductConditionListResponse> list);

    void refreshBagList(List<ProductListResponse> list);

    void showError(int code, String errorMsg);

    void showTopConditions(ProductConditionV2Response productConditionResponse);
}
