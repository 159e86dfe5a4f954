/*
 * Loads one page at a time of the coupons the current user can apply to a given product, and
 * passes the list or the error to the view. The user id comes from the base presenter, and the
 * other filters pass straight through to UserCouponModel. Failures reach the view with their
 * codes.
 */
package com.lorvonix.store.presenter.order.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserCouponModel;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.presenter.order.ISelectCouponPresenter;
import com.lorvonix.store.view.SelectCouponView;

import java.util.List;

public class SelectCouponPresenter extends BasePresenter<SelectCouponView> implements ISelectCouponPresenter {
    public SelectCouponPresenter(SelectCouponView selectCouponView) {
        super(selectCouponView);
    }

    @Override
    public void getUserCouponList(int pageNum, int pageSize, String productId, int productSpecDeposit, String rentTypeId, int planId) {
        // productSpecDeposit is an int while the ids are Strings. All seven values go to
        // getUsableCouponList in this order, and no progress dialog view is passed.
        addSubscription(UserCouponModel.getUsableCouponList(getUserId(), pageNum, pageSize, productId, productSpecDeposit, rentTypeId, planId).subscribe(
                new WrapSubscriber<>(new SuccessAction<List<CouponListResponse>>() {
                    @Override
                    public void onSuccess(List<CouponListResponse> data) {
                        getMvpView().refreshMyCouponList(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showError(code, errorMsg);
                    }
                })));
    }
}
