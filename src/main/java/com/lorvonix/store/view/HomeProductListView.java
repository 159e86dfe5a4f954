/*
 * Delivers a ProductModuleDetailResponse through getTopoicInfo and a ProductListResponse list
 * through getInfo; errorInfo reports failures with an int code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.ProductModuleDetailResponse;

import java.util.List;

public interface HomeProductListView extends MvpView {
    void getTopoicInfo(ProductModuleDetailResponse productTopicDetailResponse);

    void getInfo(List<ProductListResponse> list);

    void errorInfo(int code,String msg);
}
