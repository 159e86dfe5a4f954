/*
 * Loads one shared-order comment and sends a like for it, both through ProductModel, and delivers
 * the results to the CommentDetailView. Each call wraps its callbacks in a WrapSubscriber and
 * registers it through addSubscription. The two calls are independent, and neither has to run
 * before the other.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.presenter.homepage.ICommentDetailPresent;
import com.lorvonix.store.view.CommentDetailView;

public class CommentDetailPresent extends BasePresenter<CommentDetailView> implements ICommentDetailPresent {

    public CommentDetailPresent(CommentDetailView mvpView) {
        super(mvpView);
    }

    @Override
    public void getCommentPresentInfo(String shareOrderProductId) {
        addSubscription(ProductModel.getCommentInfo(shareOrderProductId).subscribe(new WrapSubscriber<>(new SuccessAction<ProductCommentResponse>() {
            @Override
            public void onSuccess(ProductCommentResponse state) {
                getMvpView().getCommentInfo(state);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
            }
        })));
    }

    @Override
    public void useLikeComment(String shareOrderProductId) {
        addSubscription(ProductModel.likeComment(getUserId(), shareOrderProductId).subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse state) {
                getMvpView().useLikeCommentSuccess();
            }
        })));
    }

}
