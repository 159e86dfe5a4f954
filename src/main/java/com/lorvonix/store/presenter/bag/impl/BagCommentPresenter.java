/*
 * Handles creating, reading and changing a product comment for BagCommentView. Create and change
 * share the same outcome callbacks, createSuccess and createFail, so the view handles both
 * outcomes the same way. Each request is a model observable wrapped in WrapSubscriber and
 * registered with addSubscription.
 */
package com.lorvonix.store.presenter.bag.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.request.AddCommentRequest;
import com.lorvonix.store.networkapi.request.ChangeCommentRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.presenter.bag.IBagCommentPresenter;
import com.lorvonix.store.view.BagCommentView;

public class BagCommentPresenter extends BasePresenter<BagCommentView> implements IBagCommentPresenter {

    public BagCommentPresenter(BagCommentView bagCommentView) {
        super(bagCommentView);
    }

    @Override
    public void createComment(AddCommentRequest addCommentRequest) {
        // Success passes no data to the view, only the fact that the call succeeded; failure hands
        // on the server code and message.
        addSubscription(ProductModel.createComment(addCommentRequest).subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse data) {
                getMvpView().createSuccess();
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().createFail(code,msg);
            }
        })));
    }

    @Override
    public void getCommentInfo(String companyid) {
        // With no error action, a failed lookup is not reported to the view; only a successful
        // response reaches commentInfo.
        addSubscription(ProductModel.getCommentInfo(companyid).subscribe(new WrapSubscriber<ProductCommentResponse>(new SuccessAction<ProductCommentResponse>() {
            @Override
            public void onSuccess(ProductCommentResponse data) {
                getMvpView().commentInfo(data);
            }
        })));
    }

    @Override
    public void changeCOmment(String companyId, ChangeCommentRequest changeCommentRequest) {
        // The current user id from the base presenter is inserted between the company id and the
        // change request.
        addSubscription(ProductModel.changeComment(companyId, getUserId(), changeCommentRequest).subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse data) {
                getMvpView().createSuccess();
            }
        },new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().createFail(code,msg);
            }
        })));
    }

}
