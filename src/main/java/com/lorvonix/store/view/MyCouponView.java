/*
 * Declares the two outcomes a personal coupon screen accepts: a CouponListResponse list to show,
 * or an error code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.CouponListResponse;

import java.util.List;

/**
 * @描述 个人卡券页面对应的接口
 */
public interface MyCouponView extends MvpView {
    void refreshMyCouponList(List<CouponListResponse> couponListBeanResponseList);

    void showError(int code, String msg);
}
