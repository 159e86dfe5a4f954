/*
 * Fetches one page of products for a coupon and passes the list to CouponProductView through
 * reBagList.
 */
package com.lorvonix.store.presenter.bag.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.bag.ICouponProductPresenter;
import com.lorvonix.store.view.CouponProductView;

import java.util.List;

public class CouponProductPresenter extends BasePresenter<CouponProductView> implements ICouponProductPresenter {

    public CouponProductPresenter(CouponProductView couponProductView) {
        super(couponProductView);
    }

    @Override
    public void getCouponProduct(String couponId, int pageNum, int pageSize) {
        // Only a success action is given, so a failed request sends nothing to the view; the
        // coupon id and paging values go to the model unchanged.
        addSubscription(ProductModel.getCouponProduct(couponId,pageNum,pageSize).subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductListResponse>>() {

            @Override
            public void onSuccess(List<ProductListResponse> data) {
                getMvpView().reBagList(data);
            }
        })));
    }
}
