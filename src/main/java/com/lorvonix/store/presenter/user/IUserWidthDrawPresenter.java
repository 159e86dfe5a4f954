/*
 * Declares loading the account balance and a withdrawal call that takes no arguments.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

public interface IUserWidthDrawPresenter extends Presenter {
    /**
     * 余额信息
     */
    void getAccountInfo();

    /**
     * 提现
     */
    void userWidthDraw();
}
