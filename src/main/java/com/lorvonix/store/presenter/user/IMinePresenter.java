/*
 * Declares the profile page loads: user info by an explicit user id, the trial package, recent
 * rentals and help info.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

public interface IMinePresenter extends Presenter {
    /**
     * 获取用户信息
     */
    void getUserInfo(String userId);

    /**
     * 获取试用包信息
     */
    void getTrialOrder();

    /**
     * 获取最近租赁信息
     */
    void getLatelyOrderList();

    /**
     * 需要的页面
     */
    void helpInfo();
}
