/*
 * Loads invitation data for InviteView. getInviteInfo fetches summary statistics for the current
 * user, and getInviteList fetches one page of invited users. Each passes the response straight to
 * the view.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.StatisticsInviteUserResponse;
import com.lorvonix.store.networkapi.response.UserInviteListResponse;
import com.lorvonix.store.presenter.user.IInvitePresenter;
import com.lorvonix.store.view.InviteView;

import java.util.List;

public class InvitePresenter extends BasePresenter<InviteView> implements IInvitePresenter {
    public InvitePresenter(InviteView mvpView) {
        super(mvpView);
    }

    @Override
    public void getInviteInfo() {
        // Uses getUserId() for the id, whereas getInviteList takes the user id as a parameter, so
        // callers paging the list must supply it themselves.
        addSubscription(UserModel.getInviteInfo(getUserId()).subscribe(new WrapSubscriber<>(
                new SuccessAction<StatisticsInviteUserResponse>() {
                    @Override
                    public void onSuccess(StatisticsInviteUserResponse data) {
                        getMvpView().getInviteInfo(data);
                    }
                }, getProgressDialogView())));

    }

    @Override
    public void getInviteList(String userId, int pageNum, int pageSize) {
        // pageNum and pageSize go to UserModel unchanged. The presenter keeps no paging state, so
        // the caller must track the current page and pass the next number itself.
        addSubscription(UserModel.getInviteUserList(userId, pageNum, pageSize).subscribe(new WrapSubscriber<>(
                new SuccessAction<List<UserInviteListResponse>>() {
                    @Override
                    public void onSuccess(List<UserInviteListResponse> data) {
                        getMvpView().getInviteList(data);
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
            }
        })));
    }


}
