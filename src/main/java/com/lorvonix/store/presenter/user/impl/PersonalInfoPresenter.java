/*
 * Loads and saves the current user's profile. getUserInfo fetches it for getUserInfoSuccess.
 * saveUerInfo sends an update request for getUserId() and hands the returned UserResponse to
 * saveUserInfoSuccess, so the view receives the server's copy after a save.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.request.UserUpdateInfoRequest;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.IPersonalInfoPresenter;
import com.lorvonix.store.view.PersonalInfoView;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> implements IPersonalInfoPresenter {

    public PersonalInfoPresenter(PersonalInfoView mvpView) {
        super(mvpView);
    }

    /**
     * The second constructor supplies the progress-dialog view that saveUerInfo passes to its
     * subscriber; getUserInfo passes none.
     */
    public PersonalInfoPresenter(PersonalInfoView mvpView, ProgressDialogView progressDialogView) {
        super(mvpView, progressDialogView);
    }

    @Override
    public void getUserInfo() {
        // Success-only subscriber with no error action, so this presenter calls nothing on the
        // view when the load fails.
        addSubscription(UserModel.getUserInfo(getUserId()).subscribe(new WrapSubscriber<>(
                new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().getUserInfoSuccess(data);
                    }
                })));
    }

    @Override
    public void saveUerInfo(UserUpdateInfoRequest userUpdateInfoRequest) {
        addSubscription(UserModel.updateUserInfo(getUserId(), userUpdateInfoRequest).subscribe(new WrapSubscriber<>(
                new SuccessAction<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse data) {
                        getMvpView().saveUserInfoSuccess(data);

                    }
                }, getProgressDialogView())));
    }

}
