/*
 * Feeds MineView with the user's profile, help info taken from the app config, the trial order and
 * the order list. Each item comes from one model call whose result is forwarded to the view.
 * Construction requires a progress-dialog view, which getUserInfo and getTrialOrder pass to their
 * subscribers.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.networkapi.response.TrialOrderDto;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IMinePresenter;
import com.lorvonix.store.view.MineView;

import java.util.List;

public class MinePresenter extends BasePresenter<MineView> implements IMinePresenter {
    public MinePresenter(MineView mvpView, ProgressDialogView progressDialogView) {
        super(mvpView, progressDialogView);
    }

    @Override
    public void getUserInfo(String userId) {
        // Takes the user id as a parameter instead of calling getUserId(), so the caller decides
        // whose profile is loaded. The only failure handling supplied is the progress-dialog view
        // handed to the subscriber.
        addSubscription(UserModel.getUserInfo(userId).subscribe(new WrapSubscriber<>(
                new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().getUserInfoSuccess(data);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void helpInfo() {
        // Help data comes from the general app-config request. On failure the view is told through
        // getFailHelpInfo, which carries neither code nor message.
        addSubscription(APPConfigModel.getAPPConfigInfo().subscribe(new WrapSubscriber<>(
                new SuccessAction<APPConfigResponse>() {
                    @Override
                    public void onSuccess(APPConfigResponse data) {
                        getMvpView().getHelpInfo(data);
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().getFailHelpInfo();
            }
        })));
    }

    @Override
    public void getTrialOrder() {
        // This is the only call in this class that passes both an ErrorAction and the
        // progress-dialog view to WrapSubscriber. Its error callback drops the code and msg.
        addSubscription(OrderModel.getTrialOrder(getUserId()).subscribe(new WrapSubscriber<>(
                new SuccessAction<TrialOrderDto>() {
                    @Override
                    public void onSuccess(TrialOrderDto data) {
                        getMvpView().getTrialOrder(data);
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().getTrialOrderEroor();
            }
        }, getProgressDialogView())));
    }

    @Override
    public void getLatelyOrderList() {
        // OrderModel.getOrderList is called with only the user id. No count or page is sent from
        // here, and errors go to showError with the code first.
        addSubscription(OrderModel.getOrderList(getUserId()).subscribe(new WrapSubscriber<>(
                new SuccessAction<List<OrderListResponse>>() {
                    @Override
                    public void onSuccess(List<OrderListResponse> orderListResponses) {
                        getMvpView().refreshMyOrderList(orderListResponses);
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code, msg);
            }
        })));
    }
}
