/*
 * Loads flash-sale data from SpikeActivityModel for the FlashLimitInfoView: a sale's header
 * record, a page of its products, or a page of activities by type. Each method makes one request,
 * wraps its callbacks in a WrapSubscriber and registers it through addSubscription. All three
 * failures go to the same view method, errorMag, with only a code and message, so the callback
 * alone does not tell the view which request failed. Only the success callbacks differ.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.SpikeActivityModel;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.homepage.IFlashLimlitPresent;
import com.lorvonix.store.view.FlashLimitInfoView;

import java.util.List;

public class FlashLimlitPresent extends BasePresenter<FlashLimitInfoView> implements IFlashLimlitPresent {
    public FlashLimlitPresent(FlashLimitInfoView view) {
        super(view);
    }

    @Override
    public void getFlashSaleInfo(String flashSaleId) {
        addSubscription(SpikeActivityModel.flashSale(flashSaleId).subscribe(new WrapSubscriber<>(new SuccessAction<HomeModuleFlashField>() {
            @Override
            public void onSuccess(HomeModuleFlashField homeModuleFlashField) {
                getMvpView().getFlashSaleInfo(homeModuleFlashField);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().errorMag(code,msg);
            }
        })));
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
                getMvpView().errorMag(code,msg);
            }
        })));
    }

    @Override
    public void getAllActvity(int type, int pageNow, int pageSize) {
        addSubscription(SpikeActivityModel.category(type,pageNow,pageSize).subscribe(new WrapSubscriber<>(new SuccessAction<List<HomeModuleFlashField>>() {
            @Override
            public void onSuccess(List<HomeModuleFlashField> homeModuleFlashField) {
                getMvpView().showAllActivity(homeModuleFlashField);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().errorMag(code,msg);
            }
        })));
    }
}
