/*
 * Callbacks delivering a single BrandTopicVo and, separately, a ProductListResponse list; no
 * failure callback is declared here.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.BrandTopicVo;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

public interface BrandView extends MvpView {
    void refreshBrandInfoData(BrandTopicVo brandTopicVo);

    void refreshBrandListData(List<ProductListResponse> productListResponses);
}
