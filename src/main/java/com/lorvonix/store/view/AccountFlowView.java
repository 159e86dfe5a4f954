/*
 * Receives account flow results: a DepositsWaterResponse list on success, otherwise an int code
 * with an error message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.DepositsWaterResponse;

import java.util.List;

public interface AccountFlowView extends MvpView {
    void getAccountFlowList(List<DepositsWaterResponse> list);
    void getAccountFlowFail(int code,String errorMsg);
}
