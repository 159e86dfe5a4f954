/*
 * Loads a page of the user's own product comments for one order from ProductModel and passes them
 * to HomeCommentSharePView. The user id from getUserId is the last argument, after orderNo,
 * pageNum and pageSize.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.presenter.homepage.IHomeCommentSharePresent;
import com.lorvonix.store.view.HomeCommentSharePView;

import java.util.List;

public class HomeCommentSharePresent extends BasePresenter<HomeCommentSharePView> implements IHomeCommentSharePresent {

    public HomeCommentSharePresent(HomeCommentSharePView mvpView) {
        super(mvpView);
    }

    @Override
    public void getCommentSelfList(String orderNo, int pageNum, int pageSize) {
        addSubscription(ProductModel.getCommentSelfList(orderNo, pageNum, pageSize, getUserId()).subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductCommentResponse>>() {
            @Override
            public void onSuccess(List<ProductCommentResponse> productCommentResponses) {
                getMvpView().getCommentSelfList(productCommentResponses);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().errorInfo();
            }
        })));
    }
}
