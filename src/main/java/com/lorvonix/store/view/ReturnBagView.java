/*
 * Declares callbacks for a bag return screen: reservation success, GiveBackDetailResponse return
 * details, and return success.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.GiveBackDetailResponse;

/**
 * @描述 还包页面对应的接口
 */
public interface ReturnBagView extends MvpView {
    void reservationSuccess();

    void returnInfoSuccess(GiveBackDetailResponse bagInfo);

    void returnBackSuccess();
}
