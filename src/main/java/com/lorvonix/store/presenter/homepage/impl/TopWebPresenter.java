/*
 * Connects a TopWebView to BasePresenter for ITopWebPresenter; neither getUserInfo nor
 * cardCreateOrder sends a request or calls the view.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.networkapi.request.MemberCardOrderRequest;
import com.lorvonix.store.presenter.homepage.ITopWebPresenter;
import com.lorvonix.store.view.TopWebView;

public class TopWebPresenter extends BasePresenter<TopWebView> implements ITopWebPresenter{

    public TopWebPresenter(TopWebView mvpView) {
        super(mvpView);
    }

    @Override
    public void getUserInfo() {
    }

    @Override
    public void cardCreateOrder(MemberCardOrderRequest memberCardOrderRequest) {
    }

}
