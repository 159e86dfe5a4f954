/*
 * Declares fetching the newest messages and changing one message's status by its int id.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

public interface IUserMessagePresenter extends Presenter {
    /**
     * 获取最新信息
     */
    void newest();

    /**
     * 修改信息状态
     * @param messageId
     */
    void changeMessage(int messageId);
}
