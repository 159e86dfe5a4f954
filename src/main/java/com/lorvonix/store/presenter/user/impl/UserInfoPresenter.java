/*
 * Backs the user profile screen with six request methods: profile data (two of them), trial order,
 * recent orders, adverts and push data. All of them use the presenter's getUserId() except the
 * advert request, which sends no id. Each method builds an observable from UserModel or
 * OrderModel, wraps it in WrapSubscriber, registers it through addSubscription and forwards the
 * result to its own UserInfoView callback. No method here reads state left by another, so the
 * calls can be made in any order.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.networkapi.response.TrialOrderDto;
import com.lorvonix.store.networkapi.response.UserAdvertResponse;
import com.lorvonix.store.networkapi.response.UserPushResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IUserInfoPresenter;
import com.lorvonix.store.view.UserInfoView;

import java.util.List;

public class UserInfoPresenter extends BasePresenter<UserInfoView> implements IUserInfoPresenter {

    /**
     * The only constructor requires a dialog view, and the profile and trial-order requests later
     * fetch it through getProgressDialogView().
     */
    public UserInfoPresenter(UserInfoView mvpView, ProgressDialogView dialogView) {
        super(mvpView, dialogView);
    }

    @Override
    public void getUserInfo() {
        addSubscription(UserModel.getUserInfo(getUserId())
                .subscribe(new WrapSubscriber<>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().getUserInfoSuccess(data);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void getTrialOrder() {
        // This is the only request here that passes both an ErrorAction and the progress dialog
        // view. Failures go to showError with the server's code and message.
        addSubscription(OrderModel.getTrialOrder(getUserId())
                .subscribe(new WrapSubscriber<>(new SuccessAction<TrialOrderDto>() {
                    @Override
                    public void onSuccess(TrialOrderDto data) {
                        getMvpView().getTrialOrder(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showError(code, errorMsg);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void getLatelyOrderList() {
        // Recent orders use the same showError path as the trial order but pass no dialog view.
        // The callback alone does not tell the view which request failed.
        addSubscription(OrderModel.getOrderList(getUserId())
                .subscribe(new WrapSubscriber<>(new SuccessAction<List<OrderListResponse>>() {
                    @Override
                    public void onSuccess(List<OrderListResponse> list) {
                        getMvpView().refreshMyOrderList(list);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showError(code, errorMsg);
                    }
                })));
    }

    @Override
    public void showUserInfo() {
        // This sends the same request as getUserInfo, but the profile goes to toWriteInfo instead
        // of getUserInfoSuccess. The two entry points differ only in which view callback receives
        // the result.
        addSubscription(UserModel.getUserInfo(getUserId())
                .subscribe(new WrapSubscriber<>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().toWriteInfo(data);
                    }
                },getProgressDialogView())));
    }

    @Override
    public void getUserAdvert() {
        // No user id is sent for adverts. Failures go to a separate showUserAdvertError callback
        // rather than showError.
        addSubscription(UserModel.getUserAdvert()
                .subscribe(new WrapSubscriber<>(new SuccessAction<List<UserAdvertResponse>>() {
                    @Override
                    public void onSuccess(List<UserAdvertResponse> data) {
                        getMvpView().showUserAdvert(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        getMvpView().showUserAdvertError(code,errorMsg);
                    }
                })));
    }

    @Override
    public void getUserPush() {
        // Push data is requested with no error action and no dialog view, so only a success
        // reaches getUserPush.
        addSubscription(UserModel.getUserPush(getUserId())
                .subscribe(new WrapSubscriber<>(new SuccessAction<UserPushResponse>() {
                    @Override
                    public void onSuccess(UserPushResponse data) {
                        getMvpView().getUserPush(data);
                    }
                })));
    }
}
