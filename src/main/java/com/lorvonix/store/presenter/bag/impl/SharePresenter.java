/*
 * Reports a share of a product through ProductModel.shareCount. When the reply's flag is set, it
 * calls ShareView.shareCount(). The subscriber is given no error action.
 */
package com.lorvonix.store.presenter.bag.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.presenter.bag.ISharePresenter;
import com.lorvonix.store.view.ShareView;

public class SharePresenter extends BasePresenter<ShareView> implements ISharePresenter{

    public SharePresenter(ShareView mvpView) {
        super(mvpView);
    }

    @Override
    public void shareCount(String productId) {
        addSubscription(ProductModel.shareCount(productId).subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse response) {
                // A reply whose flag is false is dropped, so the view is notified only on a
                // positive flag.
                if (response.isFlag()){
                    getMvpView().shareCount();
                }
            }
        })));
    }
}
