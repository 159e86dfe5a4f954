/*
 * Declares the home user page loads: user info fetch and display, recent rentals, the trial
 * package, banner adverts and a push popup.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

public interface IUserInfoPresenter extends Presenter {
    /**
     * 获取用户信息
     */
    void getUserInfo();

    /**
     * 展示用户信息
     */
    void showUserInfo();

    /**
     * 最近租赁
     */
    void getLatelyOrderList();

    /**
     * 获取试用包信息
     */
    void getTrialOrder();

    /**
     * 获取轮播图信息
     */
    void getUserAdvert();

    /**
     * 获取弹窗
     */
    void getUserPush();
}
