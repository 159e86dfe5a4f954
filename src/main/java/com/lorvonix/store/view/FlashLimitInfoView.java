/*
 * Delivers one HomeModuleFlashField, a list of them through showAllActivity, and a
 * ProductListResponse list; errorMag reports failures with an int code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

public interface FlashLimitInfoView extends MvpView {
    void getFlashSaleInfo(HomeModuleFlashField flashSaleInfoResponse);

    void getInfo(List<ProductListResponse> list);

    void errorMag(int code,String msg);

    void showAllActivity(List<HomeModuleFlashField> homeModuleFlashFields);
}
