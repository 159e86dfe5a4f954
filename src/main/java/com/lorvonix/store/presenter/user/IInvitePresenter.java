/*
 * Declares fetching the invite code and a paged team list for a given user id.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

public interface IInvitePresenter extends Presenter {
    /**
     * 获取邀请码
     */
    void getInviteInfo();

    /**
     * 获取团队列表
     * @param pageNum
     * @param pageSize
     */
    void getInviteList(String userId,int pageNum, int pageSize);
}
