/*
 * Declares what a reservation order screen receives: a ProductSubscribeOrderListResponse, deletion
 * success, and an order's OrderConfirmV2Response.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.ProductSubscribeOrderListResponse;

/**
 * @描述 留包订单页面对应的接口
 */
public interface OrderReservationView extends MvpView {
    void getReservationOrderList(ProductSubscribeOrderListResponse subscribeOrderListDto);

    void showError(int code, String msg);

    void deleteSuccess();

    void getOrderInfoV2(OrderConfirmV2Response info);

    /**
     * Order info has its own failure callback, separate from showError for the list.
     */
    void orderInfoFail(int code, String msg);
}
