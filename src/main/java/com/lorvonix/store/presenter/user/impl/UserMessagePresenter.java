/*
 * Fetches the newest message data for the current user and changes message state by type, both
 * through UserMessageModel with getUserId(). The newest data always goes to UserMessageView. A
 * change reaches the view only as a success notice.
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserMessageModel;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.NewestMessageResponse;
import com.lorvonix.store.presenter.user.IUserMessagePresenter;
import com.lorvonix.store.view.UserMessageView;

public class UserMessagePresenter extends BasePresenter<UserMessageView> implements IUserMessagePresenter {
    public UserMessagePresenter(UserMessageView mvpView, ProgressDialogView dialogView) {
        super(mvpView, dialogView);
    }

    @Override
    public void newest() {
        addSubscription(UserMessageModel.newest(getUserId())
        .subscribe(new WrapSubscriber<>(new SuccessAction<NewestMessageResponse>() {
            @Override
            public void onSuccess(NewestMessageResponse data) {
                getMvpView().newMessage(data);
            }
        })));
    }

    @Override
    public void changeMessage(int type) {
        // The MsgResponse flag decides the outcome of a change. A false flag or a failed request
        // produces no view callback.
        addSubscription(UserMessageModel.changeMessage(getUserId(),type)
        .subscribe(new WrapSubscriber<>(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse data) {
                // Only a true flag counts as success. For example, a response with flag false
                // leaves the view unchanged, and the user sees no message.
                if (data.isFlag()){
                    getMvpView().changScuccess();
                }
            }
        })));
    }
}
