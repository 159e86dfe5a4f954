/*
 * Presenter for a paged product list: getInfo asks ModuleModel for one page filtered by bag type
 * and source URL, and registers the subscription with the base presenter. The result goes to
 * SelectTopicProductListView, either as the product list or as the error code and message.
 */
package com.lorvonix.store.presenter.bag.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ModuleModel;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.bag.ISelectTopicProductListPresent;
import com.lorvonix.store.view.SelectTopicProductListView;

import java.util.List;

public class SelectTopicProductListPresent  extends BasePresenter<SelectTopicProductListView> implements ISelectTopicProductListPresent {

    /**
     * The progress dialog view is handed to the base presenter, but getInfo builds its subscriber
     * without it.
     */
    public SelectTopicProductListPresent(SelectTopicProductListView mvpView, ProgressDialogView progressDialogView) {
        super(mvpView, progressDialogView);
    }

    @Override
    public void getInfo(String bagType, int pageNum, int pageSize,String sourceURL) {
        // pageNum and pageSize pass through unchanged, so the caller keeps track of which page
        // comes next.
        addSubscription(ModuleModel.getProductList(bagType, pageNum, pageSize,sourceURL).subscribe(new WrapSubscriber(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> response) {
                getMvpView().getInfo(response);
            }
        }, new ErrorAction() {
             @Override
             public void onError(int code, String msg) {
                 getMvpView().errorInfo(code,msg);
            }
         })));
    }

    @Override
    public void getTopicInfo(String bagType) {

    }

}
