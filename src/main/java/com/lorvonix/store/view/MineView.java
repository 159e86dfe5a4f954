/*
 * Delivers user info, an OrderListResponse list, help config and a TrialOrderDto. Failures differ:
 * showError carries a code and message, while getFailHelpInfo and getTrialOrderEroor carry
 * nothing.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.networkapi.response.TrialOrderDto;
import com.lorvonix.store.networkapi.response.UserResponse;

import java.util.List;

public interface MineView extends MvpView {
    void getUserInfoSuccess(UserResponse userResponse);

    void refreshMyOrderList(List<OrderListResponse> myOrderList);

    void showError(int code, String errorMsg);

    void getHelpInfo(APPConfigResponse appConfigResponse);

    void getFailHelpInfo();

    void getTrialOrder(TrialOrderDto trialOrderDto);

    void getTrialOrderEroor();
}
