/*
 * Delivers a ProductListResponse list, or an int code and message through errorInfo.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

public interface FlashSaleView extends MvpView {
    void getInfo(List<ProductListResponse> list);

    void errorInfo(int code,String msg);
}
