/*
 * Loads the brand list and sends it to BrandListView, or the error code and message on failure;
 * the request is registered with addSubscription.
 */
package com.lorvonix.store.presenter.bag.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.BrandListResponse;
import com.lorvonix.store.presenter.bag.IBrandListPresenter;
import com.lorvonix.store.view.BrandListView;

import java.util.List;

public class BrandListPresenter extends BasePresenter<BrandListView> implements IBrandListPresenter {

    public BrandListPresenter(BrandListView view) {
        super(view);
    }
    @Override
    public void getBrandList() {
        // The request takes no paging arguments, unlike the other list requests in this package.
        addSubscription(ProductModel.getBrandLsit().subscribe(new WrapSubscriber<>(new SuccessAction<List<BrandListResponse>>() {
            @Override
            public void onSuccess(List<BrandListResponse> data) {
                getMvpView().getBrandList(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
               // Failures reach the view through error, so it can show the message instead of an
               // empty list.
               getMvpView().error(code,msg);
            }
        })));
    }
}
