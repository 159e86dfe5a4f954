/*
 * Fetches one page of category topics and forwards it to a ModuleListView. A WrapSubscriber
 * carries the request, and addSubscription registers it.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.SpikeActivityModel;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.presenter.homepage.IModuleListPresenter;
import com.lorvonix.store.view.ModuleListView;

import java.util.List;

public class ModuleListPresenter extends BasePresenter<ModuleListView> implements IModuleListPresenter {

    /**
     * The ProgressDialogView goes to the base class along with the results view.
     */
    public ModuleListPresenter(ModuleListView mvpView, ProgressDialogView progressDialogView) {
        super(mvpView, progressDialogView);
    }

    @Override
    public void getModuleList(int category, int pageNum, int pageSize) {
        // category, pageNum and pageSize go to SpikeActivityModel.categoryTopic unchanged. The
        // list goes to refreshMyOrderList, and a failure's code and message go to showError.
        addSubscription(SpikeActivityModel.categoryTopic(category, pageNum, pageSize).subscribe(new WrapSubscriber<List<HomeModuleColumn>>(new SuccessAction<List<HomeModuleColumn>>() {

            @Override
            public void onSuccess(List<HomeModuleColumn> data) {
                getMvpView().refreshMyOrderList(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                getMvpView().showError(code, errorMsg);
            }
        })));
    }
}
