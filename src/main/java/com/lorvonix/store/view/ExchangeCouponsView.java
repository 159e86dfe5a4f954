/*
 * Success delivers a MsgResponse; failure delivers an int code and a message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.MsgResponse;

public interface ExchangeCouponsView extends MvpView {
    void exChangeSuccess(MsgResponse msgResponse);

    void exchangeFail(int code,String msg);
}
