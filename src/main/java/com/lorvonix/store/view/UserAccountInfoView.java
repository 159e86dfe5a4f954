/*
 * Declares callbacks delivering account details as WithdrawDetailResponse, or an error code and
 * message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.WithdrawDetailResponse;

public interface UserAccountInfoView extends MvpView {
    void getUserAccountInfo(WithdrawDetailResponse info);

    void errorInfo(int code, String msg);
}
