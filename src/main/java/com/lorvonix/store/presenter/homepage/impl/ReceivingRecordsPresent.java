/*
 * Loads pages of the current user's welfare records for a ReceivingRecordsView. The request is
 * carried by a WrapSubscriber and registered with addSubscription.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ModuleModel;
import com.lorvonix.store.networkapi.response.GetWelfareAgencyListResponse;
import com.lorvonix.store.presenter.homepage.IReceivingRecordsPresent;
import com.lorvonix.store.view.ReceivingRecordsView;

import java.util.List;

public class ReceivingRecordsPresent extends BasePresenter<ReceivingRecordsView> implements IReceivingRecordsPresent {

    public ReceivingRecordsPresent(ReceivingRecordsView receivingRecordsView) {
        super(receivingRecordsView);
    }

    @Override
    public void getWelfareList(int pageNum, int pageSize) {
        // The user id is read through getUserId at call time. pageNum and pageSize are passed on
        // unchanged and no paging state is kept, so the view must track which page comes next; a
        // failure's code and message go to errorInfo.
        addSubscription(ModuleModel.getWelfareList(getUserId(), pageNum, pageSize).subscribe(new WrapSubscriber<List<GetWelfareAgencyListResponse>>(new SuccessAction<List<GetWelfareAgencyListResponse>>() {
            @Override
            public void onSuccess(List<GetWelfareAgencyListResponse> data) {
                getMvpView().getWelfareList(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                getMvpView().errorInfo(code, errorMsg);
            }
        })));
    }
}
