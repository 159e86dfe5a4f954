/*
 * Signals phone change success, code send success, or an error with an int code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;

public interface ChanegPhoneView extends MvpView {
    void changePhoneSuccess();

    void codeSendSuccess();

    void error(int code, String errorMsg);
}
