/*
 * Loads the flash-sale details for one id and forwards them to a FlashSaleInfoView. A
 * WrapSubscriber carries the request, and addSubscription registers it.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.SpikeActivityModel;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;
import com.lorvonix.store.presenter.homepage.ISpikeActivityPresent;
import com.lorvonix.store.view.FlashSaleInfoView;

public class SpikeActivityPresent extends BasePresenter<FlashSaleInfoView> implements ISpikeActivityPresent {

    public SpikeActivityPresent(FlashSaleInfoView spikeInfoView) {
        super(spikeInfoView);
    }

    @Override
    public void getFlashSaleInfo(String id) {
        // The id goes to SpikeActivityModel.flashSale as given. The details go to
        // getFlashSaleInfo, and a failure's code and message go to errorMag.
        addSubscription(SpikeActivityModel.flashSale(id).subscribe(new WrapSubscriber<HomeModuleFlashField>(new SuccessAction<HomeModuleFlashField>() {
            @Override
            public void onSuccess(HomeModuleFlashField data) {
                getMvpView().getFlashSaleInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                getMvpView().errorMag(code, errorMsg);
            }
        })));
    }
}
