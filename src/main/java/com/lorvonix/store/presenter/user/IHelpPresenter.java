/*
 * Declares one fetch of help information, which HelpPresenter reads from the app config.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

public interface IHelpPresenter extends Presenter {

    /**
     * 获取帮助信息
     */
    void helpInfo();
}
