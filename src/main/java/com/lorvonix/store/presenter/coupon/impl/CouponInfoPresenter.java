/*
 * Fetches coupon details for a user id through UserCouponModel and passes the single
 * CouponListResponse to CouponInfoView.couponInfo.
 */
package com.lorvonix.store.presenter.coupon.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserCouponModel;
import com.lorvonix.store.networkapi.response.CouponListResponse;
import com.lorvonix.store.presenter.coupon.ICouponInfoPresenter;
import com.lorvonix.store.view.CouponInfoView;

public class CouponInfoPresenter extends BasePresenter<CouponInfoView> implements ICouponInfoPresenter{

    public CouponInfoPresenter(CouponInfoView mvpView) {
        super(mvpView);
    }

    @Override
    public void getConponInfo(String userId) {
        // Only a success action is given, so on failure the view gets no callback from this
        // presenter.
        addSubscription(UserCouponModel.getCouponInfo(userId).subscribe(new WrapSubscriber(new SuccessAction<CouponListResponse>() {
            @Override
            public void onSuccess(CouponListResponse response) {
                getMvpView().couponInfo(response);
            }
        })));
    }
}
