/*
 * Gives a PreferentialBenefitsView its list of welfare entries and can request a share card for
 * the current user. Each request is wrapped in a WrapSubscriber and registered with
 * addSubscription. Only the benefits list reaches the view; both failures are only logged.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.picker.util.LogUtils;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ModuleModel;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.WelfareAgencyResponse;
import com.lorvonix.store.presenter.homepage.IPreferentialBenefitsPresent;
import com.lorvonix.store.view.PreferentialBenefitsView;

import java.util.List;

public class PreferentialBenefitsPresent extends BasePresenter<PreferentialBenefitsView> implements IPreferentialBenefitsPresent {

    public PreferentialBenefitsPresent(PreferentialBenefitsView preferentialBenefitsView) {
        super(preferentialBenefitsView);
    }

    @Override
    public void getPreferentialBenefitsInfo() {
        // On success the list goes to getPreferentialBenefitsInfo. On failure only the error text
        // is logged, so the view gets no callback.
        addSubscription(ModuleModel.getPreferentialBenefitsInfo().subscribe(new WrapSubscriber<List<WelfareAgencyResponse>>(new SuccessAction<List<WelfareAgencyResponse>>() {
            @Override
            public void onSuccess(List<WelfareAgencyResponse> data) {
                getMvpView().getPreferentialBenefitsInfo(data);
            }
        },new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                LogUtils.error(errorMsg);
            }
        })));
    }

    @Override
    public void giveShareCard() {
        // Same request and logging as MemberCardWelfarePresent.giveShareCard: the user id comes
        // from getUserId, and the view is not called on either outcome.
        addSubscription(ModuleModel.giveShareCard(getUserId()).subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse data) {
                LogUtils.debug(data.getMsg());
            }
        },new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                LogUtils.error(errorMsg);
            }
        })));
    }
}
