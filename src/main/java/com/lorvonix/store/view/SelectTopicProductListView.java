/*
 * Declares callbacks for a home page topic product list: ProductListResponse items, or an error
 * code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

/**
 * 首页专题产品列表接口
 */
public interface SelectTopicProductListView extends MvpView {

    void errorInfo(int code, String msg);

    void getInfo(List<ProductListResponse> infoList);
}
