/*
 * Fetches a page of announcements from UserMessageModel and hands the AnnouncementView, given to
 * the constructor, either the list or the failure code and message. The single request wraps its
 * success and error callbacks in a WrapSubscriber and registers the subscription through
 * BasePresenter's addSubscription.
 */
package com.lorvonix.store.presenter.homepage.impl;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.model.UserMessageModel;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.presenter.homepage.IAnnouncementPresent;
import com.lorvonix.store.view.AnnouncementView;

import java.util.List;

public class AnnouncementPresent extends BasePresenter<AnnouncementView> implements IAnnouncementPresent {
    public AnnouncementPresent(AnnouncementView mvpView) {
        super(mvpView);
    }

    @Override
    public void getMessageList(int pageNum, int pageSize) {
        addSubscription(UserMessageModel.getAnnounceList(pageNum, pageSize).subscribe(new WrapSubscriber<>(new SuccessAction<List<AnnouncementResponse>>() {
            @Override
            public void onSuccess(List<AnnouncementResponse> announcementResponses) {
                getMvpView().announceList(announcementResponses);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String msg) {
                getMvpView().fail(code,msg);
            }
        })));
    }
}
