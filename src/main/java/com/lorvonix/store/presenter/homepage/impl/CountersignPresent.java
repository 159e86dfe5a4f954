/*
 * Requests a product's detail from ProductModel and forwards the response, or the error code and
 * message, to the CountersignView.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.ProductDetailResponse;
import com.lorvonix.store.presenter.homepage.ICountersignPresent;
import com.lorvonix.store.view.CountersignView;

public class CountersignPresent extends BasePresenter<CountersignView> implements ICountersignPresent {

    public CountersignPresent(CountersignView view) {
        super(view);
    }

    @Override
    public void showCounterInfo(String id, String sourURL) {
        addSubscription(ProductModel.getProductDetail(id, sourURL, "").subscribe(new WrapSubscriber<>(new SuccessAction<ProductDetailResponse>() {
            @Override
            public void onSuccess(ProductDetailResponse productDetailResponse) {
                getMvpView().counterShopInfo(productDetailResponse);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().counterShopError(code, msg);
            }
        })));
    }
}
