/*
 * Declares a single exchange operation taking an ExchangeRequest, which ExchangeCouponsPresenter
 * hands to MemberCardModel.exchangeCard.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.ExchangeRequest;

public interface IExchangeCouponsPresenter extends Presenter {
    /**
     * 优惠券兑换
     * @param exchangeRequest
     */
    void exchangeMember(ExchangeRequest exchangeRequest);
}
