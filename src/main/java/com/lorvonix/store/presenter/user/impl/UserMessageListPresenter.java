/*
 * Loads one page of messages of a given type for the current user and shows it in
 * UserMessageListView. getMessageList passes the type, page number and page size unchanged to
 * UserMessageModel.newListByType, together with getUserId().
 */
package com.lorvonix.store.presenter.user.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserMessageModel;
import com.lorvonix.store.networkapi.response.MessageResponse;
import com.lorvonix.store.presenter.user.IUserMessageListPresenter;
import com.lorvonix.store.view.UserMessageListView;

import java.util.List;

public class UserMessageListPresenter extends BasePresenter<UserMessageListView> implements IUserMessageListPresenter {


    public UserMessageListPresenter(UserMessageListView mvpView, ProgressDialogView progressDialogView) {
        super(mvpView, progressDialogView);
    }

    @Override
    public void getMessageList(int type, int pageNum, int pageSize) {
        // Page number and size are not checked here, so the caller must use whatever numbering the
        // model expects. A successful empty page still goes to showList.
        addSubscription(UserMessageModel.newListByType(getUserId(),type,pageNum,pageSize)
        .subscribe(new WrapSubscriber<>(new SuccessAction<List<MessageResponse>>() {
            @Override
            public void onSuccess(List<MessageResponse> data) {
                getMvpView().showList(data);
            }
        })));
    }

}
