/*
 * Callbacks delivering user info and a confirmation as OrderConfirmResponse or
 * OrderConfirmV2Response; showError carries a code and message, while certificationFail carries
 * neither.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.UserResponse;

public interface BuyDialogView extends MvpView {
    void showError(int code, String errorMsg);

    void certificationFail();

    void getUserInfoSuccess(UserResponse userResponse);

    void confirmOrder(OrderConfirmResponse orderResponse);

    void confirmOrderV2(OrderConfirmV2Response orderResponse);
}
