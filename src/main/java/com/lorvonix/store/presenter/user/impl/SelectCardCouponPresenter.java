/*
 * Loads one page of the current user's coupons for a given card id. The list goes to
 * refreshMyCouponList, or the code and message go to showError on failure.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.presenter.user.ISelectCardCouponPresenter;
import com.lorvonix.store.view.SelectCouponView;

import java.util.List;

public class SelectCardCouponPresenter extends BasePresenter<SelectCouponView> implements ISelectCardCouponPresenter {
    public SelectCardCouponPresenter(SelectCouponView mvpView) {
        super(mvpView);
    }

    @Override
    public void getUserCardCouponList(int pageNum , int pageSize , String cardId) {
        // pageNum and pageSize pass through unchanged, and no page state is kept here, so the
        // caller tracks which page comes next. cardId is sent as given, without a null check.
        addSubscription(UserModel.getUserCardCouponList(getUserId() ,pageNum , pageSize ,cardId) .subscribe(new WrapSubscriber<>(
                new SuccessAction<List<CouponListResponse>>() {
                    @Override
                    public void onSuccess(List<CouponListResponse> data) {
                        getMvpView().refreshMyCouponList(data);

                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code,msg);
            }
        })));
    }
}
