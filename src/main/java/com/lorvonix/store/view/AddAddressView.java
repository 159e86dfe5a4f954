/*
 * Callbacks carrying a city string, a UserResponse and two argument-less success notifications; no
 * failure callback is declared.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.UserResponse;

public interface AddAddressView extends MvpView {
    void localAddress(String locaCity);

    void giveUserInfo(UserResponse userResponse);

    void changeSuccess();

    void addressSuceess();
}
