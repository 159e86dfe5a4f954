/*
 * Delivers a DepositsWaterResponse list, a UserResponse and an AccountResponse through separate
 * methods; getDataFail, with an int code and message, is the only failure callback declared.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.AccountResponse;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

import java.util.List;

public interface DepositsWaterView extends MvpView {
    void getDepositsWater(List<DepositsWaterResponse> list);

    void getDataFail(int code, String msg);

    void getUserInfoSuccess(UserResponse userResponse);

    void accountInfo(AccountResponse accountResponse);
}
