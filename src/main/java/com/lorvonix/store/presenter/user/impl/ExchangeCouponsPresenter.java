/*
 * Sends an ExchangeRequest to MemberCardModel.exchangeCard and reports the outcome to
 * ExchangeCouponsView: the MsgResponse on success, the status and message on failure.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.MemberCardModel;
import com.lorvonix.store.networkapi.request.ExchangeRequest;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.presenter.user.IExchangeCouponsPresenter;
import com.lorvonix.store.view.ExchangeCouponsView;

public class ExchangeCouponsPresenter extends BasePresenter<ExchangeCouponsView> implements IExchangeCouponsPresenter {
    public ExchangeCouponsPresenter(ExchangeCouponsView mvpView) {
        super(mvpView);
    }

    @Override
    public void exchangeMember(ExchangeRequest exchangeRequest) {
        // The request is passed as given; unlike most calls in these presenters, no user id is
        // added here.
        addSubscription(MemberCardModel.exchangeCard(exchangeRequest)
                .subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
                    @Override
                    public void onSuccess(MsgResponse data) {
                        // The whole MsgResponse goes to the view without checking its flag, unlike
                        // ChangPhonePresenter, so the view must inspect it.
                        getMvpView().exChangeSuccess(data);
                    }
                },new ErrorAction() {
                    @Override
                    public void onError(int status, String errorMsg) {
                            getMvpView().exchangeFail(status, errorMsg);
                    }
                })));
    }
}
