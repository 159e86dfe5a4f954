/*
 * Declares a paged message list fetch filtered by an int message type.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

public interface IUserMessageListPresenter extends Presenter {
    /**
     * 获取消息列表
     * @param pageNum
     * @param pageSize
     */
    void getMessageList(int type,int pageNum, int pageSize);
}
