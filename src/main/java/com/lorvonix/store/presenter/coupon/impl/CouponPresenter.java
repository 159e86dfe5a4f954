/*
 * Loads one page of coupons through UserCouponModel for the user id that the base presenter
 * supplies. It hands the list to MyCouponView.refreshMyCouponList, or passes the error code and
 * message to showError.
 */
package com.lorvonix.store.presenter.coupon.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserCouponModel;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.presenter.coupon.ICouponPresenter;
import com.lorvonix.store.view.MyCouponView;

import java.util.List;

public class CouponPresenter extends BasePresenter<MyCouponView> implements ICouponPresenter{

    public CouponPresenter(MyCouponView mvpView) {
        super(mvpView);
    }

    @Override
    public void getUserCouponList(int pageNum, int limit) {
        // The user id is not a parameter: it is read through getUserId at call time, so callers
        // only choose the page number and limit.
        addSubscription(UserCouponModel.getUserCouponList(getUserId(), pageNum, limit).subscribe(new WrapSubscriber(new SuccessAction<List<CouponListResponse>>() {
            @Override
            public void onSuccess(List<CouponListResponse> response) {
                getMvpView().refreshMyCouponList(response);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code,msg);
            }
        })));
    }
}
