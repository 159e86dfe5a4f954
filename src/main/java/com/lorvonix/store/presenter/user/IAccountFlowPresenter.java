package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

/**
 * Presenter for the account flow list; results and failures go to the view.
 */
public interface IAccountFlowPresenter extends Presenter {
    /**
     * 获取账户流水列表
     * @param page
     * @param size
     */
    void getAccountFlowList(int page, int size);
}
