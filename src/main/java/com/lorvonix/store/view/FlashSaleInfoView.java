/*
 * Delivers one HomeModuleFlashField, or an int code and message through errorMag.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;

public interface FlashSaleInfoView extends MvpView {
    void getFlashSaleInfo(HomeModuleFlashField flashSaleInfoResponse);

    void errorMag(int code,String msg);
}
