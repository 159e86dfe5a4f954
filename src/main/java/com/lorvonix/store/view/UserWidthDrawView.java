/*
 * Declares callbacks for this screen: a MsgResponse on success, AccountResponse account data, and
 * a failure code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.AccountResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;

public interface UserWidthDrawView extends MvpView {

    void widthDrawSuccess(MsgResponse info);

    void accountInfo(AccountResponse accountInfo);

    void widthFail(int code, String msg);
}
