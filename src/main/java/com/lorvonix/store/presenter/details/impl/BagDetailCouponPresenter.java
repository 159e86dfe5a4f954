/*
 * Presenter for the coupon list on a product detail page. getCouponList fetches the coupons
 * attached to a product, and userGetCoupon claims one for the user id held by the base presenter.
 * Both methods pass the progress dialog view received by the constructor into their
 * WrapSubscriber, and both send their results to BagDetailCouponView.
 */
package com.lorvonix.store.presenter.details.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.presenter.details.IBagDetailCouponPresenter;
import com.lorvonix.store.view.BagDetailCouponView;

import java.util.List;

public class BagDetailCouponPresenter extends BasePresenter<BagDetailCouponView> implements IBagDetailCouponPresenter {


    public BagDetailCouponPresenter(BagDetailCouponView bagDetailCouponView, ProgressDialogView progressDialogView) {
        super(bagDetailCouponView, progressDialogView);
    }

    @Override
    public void getCouponList(String productId) {
        // There is no error action here, so on failure the view receives no callback from this
        // presenter.
        addSubscription(ProductModel.productCoupon(productId).subscribe(new WrapSubscriber(new SuccessAction<List<CouponListResponse>>() {
            @Override
            public void onSuccess(List<CouponListResponse> response) {
                getMvpView().getCouponList(response);
            }
        }, getProgressDialogView())));

    }

    @Override
    public void userGetCoupon(String couponId) {
        // Failures reaching the error action are reported as failGetCoupon, and the code and
        // message are discarded. The success path ignores the content of the MsgResponse and only
        // calls userGetCoupon.
        addSubscription(ProductModel.userGetCoupon(getUserId(), couponId).subscribe(new WrapSubscriber(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse response) {
                getMvpView().userGetCoupon();
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().failGetCoupon();
            }
        }, getProgressDialogView())));
    }
}
