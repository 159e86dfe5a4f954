/*
 * Delivers a BrandListResponse list, or an int code and message through error on failure.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.BrandListResponse;

import java.util.List;

public interface BrandListView extends MvpView {
    void getBrandList(List<BrandListResponse> brandListResponses);

    void error(int code, String errorMsg);
}
