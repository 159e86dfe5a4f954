/*
 * Loads a page of the current user's orders for comment sharing from OrderModel and shows them on
 * the HomeCommentOrderView. The user id comes from getUserId and is the first argument, ahead of
 * the paging values.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.presenter.homepage.IHomeCommentOrderPresent;
import com.lorvonix.store.view.HomeCommentOrderView;

import java.util.List;

public class HomeCommentOrderPresent extends BasePresenter<HomeCommentOrderView> implements IHomeCommentOrderPresent {
    public HomeCommentOrderPresent(HomeCommentOrderView mvpView) {
        super(mvpView);
    }

    @Override
    public void getCommentShareList(int status, int pageNum, int pageSize) {
        addSubscription(OrderModel.getCommentShareList(getUserId(), status, pageNum, pageSize).subscribe(new WrapSubscriber<>(new SuccessAction<List<OrderListResponse>>() {
            @Override
            public void onSuccess(List<OrderListResponse> orderListResponses) {
                getMvpView().getCommentShareList(orderListResponses);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().errorInfo();
            }
        })));
    }
}
