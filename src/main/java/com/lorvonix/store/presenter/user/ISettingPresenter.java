/*
 * Declares one fetch of release information about the installed version.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

public interface ISettingPresenter extends Presenter {
    /**
     * 该版本相关信息
     */
    void getUpdateInfo();
}
