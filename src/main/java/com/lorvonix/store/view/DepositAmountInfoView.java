/*
 * Delivers an APPConfigResponse and a UserResponse through separate callbacks; neither has a
 * matching failure callback here.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

public interface DepositAmountInfoView extends MvpView {
    void getConfigInfo(APPConfigResponse appConfigResponse);

    void getUserInfoSuccess(UserResponse userResponse);
}
