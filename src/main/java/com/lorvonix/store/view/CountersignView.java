/*
 * Delivers a ProductDetailResponse through counterShopInfo, or an int code and message through
 * counterShopError.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;

public interface CountersignView extends MvpView {
    void counterShopInfo(ProductDetailResponse productDetailResponse);

    void counterShopError(int code,String errorMsg);
}
