/*
 * Declares one callback through which a logistics screen receives an ExpressResponse.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ExpressResponse;

/**
 * @描述 物流信息页面对应的接口
 */
public interface OrderLogisticsView extends MvpView {
    void getLogisticsfoSuccess(ExpressResponse logisticsInfo);
}
