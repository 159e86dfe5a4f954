/*
 * Declares a withdrawal that takes the account balance as a string.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

public interface IUserAccountInfoPresenter  extends Presenter  {

    /**
     * 提现
     */
    void withdrawAccount(String accountBalance);
}
