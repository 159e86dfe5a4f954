/*
 * Declares a paged flow fetch plus user and account-balance refreshes; it does not extend
 * Presenter.
 */
package com.lorvonix.store.presenter.user;

public interface IDepositsWaterPresenter {
    /**
     * 押金流水
     */
    void getDepositsWater(int pageNum, int pageSize);

    /**
     * 更新信息
     */
    void getUserInfo();

    /**
     * 余额信息
     */
    void getAccountInfo();
}
