/*
 * Backs the add/edit address screen. changeAddress and saveAddress send the address request
 * through UserAddressModel with the progress dialog view, reporting success to AddAddressView and
 * failure only as a toast. loaclAddress fetches region data from a URL through HttpDataUtil's
 * callback API instead of a subscription, and giveUserInfo loads the current user and passes it to
 * the view.
 */
package com.lorvonix.store.presenter.user.impl;

import android.content.Context;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.okhttputils.ReqCallBack;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.http.HttpDataUtil;
import com.lorvonix.store.model.UserAddressModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.UserAddressRequest;
import com.lorvonix.store.networkapi.response.UserAddressResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IAddressPresenter;
import com.lorvonix.store.view.AddAddressView;
import com.blankj.utilcode.util.LogUtils;

public class AddressPresenter extends BasePresenter<AddAddressView> implements IAddressPresenter {
    /**
     * Takes the progress dialog view because both write calls pass getProgressDialogView() to
     * their WrapSubscriber.
     */
    public AddressPresenter(AddAddressView addAddressView, ProgressDialogView progressDialogView) {
        super(addAddressView, progressDialogView);
    }

    @Override
    public void changeAddress(String id, UserAddressRequest addressRequest) {

        // Edits an existing address by the given id; the user id is not sent here, unlike
        // saveAddress.
        addSubscription(UserAddressModel.modifyUserAddress(id, addressRequest)
                .subscribe(new WrapSubscriber<UserAddressResponse>(new SuccessAction<UserAddressResponse>() {
                    @Override
                    public void onSuccess(UserAddressResponse data) {
                        getMvpView().changeSuccess();
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // Failure reaches the user only as a toast; the view gets no failure
                        // callback, so it must not wait for one.
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void saveAddress(UserAddressRequest request) {
        // New addresses are attached to the user id from the base presenter.
        addSubscription(UserAddressModel.addUserAddress(getUserId(), request)
                .subscribe(new WrapSubscriber<UserAddressResponse>(new SuccessAction<UserAddressResponse>() {
                    @Override
                    public void onSuccess(UserAddressResponse data) {
                        getMvpView().addressSuceess();
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        ToastUtil.toast(errorMsg);
                    }
                }, getProgressDialogView())));
    }

    @Override
    public void loaclAddress(Context context, String url) {
        // The raw response string is passed to the view unparsed, and this request is not
        // registered with addSubscription like the others.
        HttpDataUtil.getInstance(context).requestAsyn(url, 1, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                getMvpView().localAddress(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Failures are only logged; the view receives nothing.
                LogUtils.e(errorMsg);
            }
        });

    }

    @Override
    public void giveUserInfo() {

        // No progress dialog view is passed here, unlike the two write calls.
        addSubscription(UserModel.getUserInfo(getUserId()).subscribe(new WrapSubscriber<UserResponse>(new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().giveUserInfo(data);
                    }
                }, new ErrorAction() {
                    @Override
                    public void onError(int status, String errorMsg) {
                        // Errors are only logged.
                        LogUtils.e(errorMsg);
                    }
                })
        ));
    }
}
