/*
 * Loads one brand topic's products page by page, plus its header details, for BrandView. Both
 * requests are model observables wrapped in WrapSubscriber and registered with addSubscription;
 * only successes reach the view.
 */
package com.lorvonix.store.presenter.bag.impl;

import android.util.Log;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ProductModel;
import com.lorvonix.store.networkapi.response.BrandTopicVo;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.bag.IBrandPresenter;
import com.lorvonix.store.view.BrandView;

import java.util.List;

public class BrandPresenter extends BasePresenter<BrandView> implements IBrandPresenter {


    public BrandPresenter(BrandView BrandView) {
        super(BrandView);
    }

    @Override
    public void getBrandListData(String topicId, String userId, int pageNum, int pageSize, String sourceUrl) {
        // The user id and source url are passed through as given rather than read from the base
        // presenter, so the caller supplies them.
        addSubscription(ProductModel.getProductListByBrandId(topicId, userId, pageNum, pageSize, sourceUrl).subscribe(new WrapSubscriber<List<ProductListResponse>>(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> data) {
                getMvpView().refreshBrandListData(data);

            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                // A failed page is only logged under the tag "jjq"; the view gets no callback, so
                // any loading state it shows has to be cleared by other means.
                Log.e("jjq",msg);
            }
        })));
    }

    @Override
    public void getBrandInfoData(String topicId) {
        // Details for the same topic id; an error leaves the view without any call.
        addSubscription(ProductModel.getProductBrandInfo(topicId).subscribe(new WrapSubscriber<BrandTopicVo>(new SuccessAction<BrandTopicVo>() {
            @Override
            public void onSuccess(BrandTopicVo data) {
                getMvpView().refreshBrandInfoData(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
            }
        })));
    }
}
