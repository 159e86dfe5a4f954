/*
 * Requests a share card for the current user on behalf of a MemberCardWelfareView. The request is
 * wrapped in a WrapSubscriber and registered with addSubscription, and its outcome is only logged.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.picker.util.LogUtils;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.ModuleModel;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.presenter.homepage.IMemberCardWelfarePresent;
import com.lorvonix.store.view.MemberCardWelfareView;

/**
 * 会员卡福利
 */
public class MemberCardWelfarePresent extends BasePresenter<MemberCardWelfareView> implements IMemberCardWelfarePresent {


    public MemberCardWelfarePresent(MemberCardWelfareView memberCardWelfareView) {
        super(memberCardWelfareView);
    }

    @Override
    public void giveShareCard() {
        // The user id comes from getUserId. The view is not told the result: the response message
        // is logged at debug level, and the error text at error level.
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
