/*
 * Single callback delivering a ProductListResponse list; no failure path is declared.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

public interface CouponProductView extends MvpView {
    void reBagList(List<ProductListResponse> list);
}
