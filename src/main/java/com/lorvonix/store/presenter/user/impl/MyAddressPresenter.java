/*
 * Manages the user's saved addresses for MyAddressView: loading the list, marking one as default
 * and deleting one. setDefault and deleteAddress call their view callback only when the returned
 * MsgResponse has its flag set. Neither method reloads the list, so to show the change the view
 * must refresh it, for example by calling getMyAddressData again.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserAddressModel;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserAddressListResponse;
import com.lorvonix.store.presenter.user.IMyAddressPresenter;
import com.lorvonix.store.view.MyAddressView;

import java.util.List;

public class MyAddressPresenter extends BasePresenter<MyAddressView> implements IMyAddressPresenter {
    public MyAddressPresenter(MyAddressView mvpView) {
        super(mvpView);
    }

    @Override
    public void getMyAddressData(int page, int size) {
        // Fetches the address list for getUserId(). The whole result goes to refreshMyAddressList,
        // and errors go to showError with the code first, then the message.
        addSubscription(UserAddressModel.getUserAddressList(getUserId()).subscribe(new WrapSubscriber<>(
                new SuccessAction<List<UserAddressListResponse>>() {
                    @Override
                    public void onSuccess(List<UserAddressListResponse> data) {
                        getMvpView().refreshMyAddressList(data);
                    }
                }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().showError(code, msg);
            }
        })));

    }

    @Override
    public void setDefault(String addressId) {
        // Only the address id is sent, not the current user's id, so the model call identifies the
        // address by id alone.
        addSubscription(UserAddressModel.modifyUserDefaultAddress(addressId)
                .subscribe(new WrapSubscriber<>(
                        new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                // Only a true flag notifies the view; a false flag produces no
                                // callback and no toast.
                                if (data.isFlag()) {
                                    getMvpView().setDefaultSuccess();
                                }
                            }
                        }, new ErrorAction() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })));

    }

    @Override
    public void deleteAddress(String addressId) {
        addSubscription(UserAddressModel.deleteUserAddress(addressId)
                .subscribe(new WrapSubscriber<>(
                        new SuccessAction<MsgResponse>() {
                            @Override
                            public void onSuccess(MsgResponse data) {
                                // Same flag rule as setDefault: deleteSuccess is called only when
                                // isFlag() is true.
                                if (data.isFlag()) {
                                    getMvpView().deleteSuccess();
                                }
                            }
                        }, new ErrorAction() {
                    @Override
                    public void onError(int code, String msg) {
                    }
                })));

    }
}
