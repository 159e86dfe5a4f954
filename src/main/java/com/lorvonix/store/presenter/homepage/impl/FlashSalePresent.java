/*
 * Fetches one page of flash-sale products from SpikeActivityModel.flashSaleProduct. It passes the
 * list to FlashSaleView.getInfo, or the failure code and message to errorInfo. The request is
 * registered through BasePresenter's addSubscription.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.SpikeActivityModel;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.homepage.IFlashSalePresent;
import com.lorvonix.store.view.FlashSaleView;

import java.util.List;

public class FlashSalePresent extends BasePresenter<FlashSaleView> implements IFlashSalePresent {
    public FlashSalePresent(FlashSaleView view) {
        super(view);
    }

    @Override
    public void getFlashSaleInfo(String flashSaleId, String activityFieldId, int page, int size, String sourceURL) {
        addSubscription(SpikeActivityModel.flashSaleProduct(flashSaleId, activityFieldId, page, size, sourceURL).subscribe(new WrapSubscriber<>(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> productListResponses) {
                getMvpView().getInfo(productListResponses);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().errorInfo(code,msg);
            }
        })));
    }
}
