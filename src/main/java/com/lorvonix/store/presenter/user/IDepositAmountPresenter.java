/*
 * Declares two independent fetches, app config and user info, and does not extend Presenter.
 */
package com.lorvonix.store.presenter.user;

public interface IDepositAmountPresenter {

    /**
     * 获取免押金额
     */
    void getConfigInfo();

    /**
     * 获取用户信息
     */
    void getUserInfo();
}
