/*
 * Declares callbacks for a receiving records screen: a GetWelfareAgencyListResponse list, or an
 * error code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.GetWelfareAgencyListResponse;

import java.util.List;

public interface ReceivingRecordsView extends MvpView {

    void getWelfareList(List<GetWelfareAgencyListResponse> benefitsList);

    void errorInfo(int code, String msg);
}
