/*
 * Declares the return flow: load the return info for an order, book a return, and submit the
 * return itself.
 */
package com.lorvonix.store.presenter.order;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.GiveBackRequest;
import com.lorvonix.store.networkapi.request.SubscribingRequest;

public interface IReturnBagPresenter extends Presenter {

    void getReturnInfo(String orderId);

    void reservationReturn(SubscribingRequest subscribingRequest);

    /**
     * Despite the parameter name, takes a whole GiveBackRequest rather than an ID.
     */
    void returnBackBag(GiveBackRequest orderId);

}
