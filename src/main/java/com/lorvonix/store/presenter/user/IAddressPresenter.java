/*
 * Declares the address-editing screen's operations: editing an address by id, saving a new one,
 * loading region data from a URL with a Context, and fetching the user's info.
 */
package com.lorvonix.store.presenter.user;

import android.content.Context;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.UserAddressRequest;

public interface IAddressPresenter extends Presenter {
    /**
     * 修改地址
     */
    void changeAddress(String id, UserAddressRequest addressRequest);

    /**
     * 保存地址
     * @param request
     */
    void saveAddress(UserAddressRequest request);

    /**
     * 获取本地省市区等数据
     */
    void loaclAddress(Context context,String url);

    /**
     * 获取默认地址
     */
    void giveUserInfo();
}
