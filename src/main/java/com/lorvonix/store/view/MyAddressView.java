/*
 * Delivers a UserAddressListResponse list and argument-less signals for setting a default and
 * deleting; showError carries an int code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.UserAddressListResponse;

import java.util.List;

public interface MyAddressView extends MvpView {
    void refreshMyAddressList(List<UserAddressListResponse> myOrderList);

    void setDefaultSuccess();

    void deleteSuccess();

    void showError(int code, String errorMsg);
}
