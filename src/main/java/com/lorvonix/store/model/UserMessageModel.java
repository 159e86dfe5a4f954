/*
 * User messages are keyed by a userId and an int type, which both the paged list and the status
 * change take, while announcements need no user. Each method forwards its arguments unchanged to
 * the user message API and composes a new MyTransformer onto the result.
 */
package com.lorvonix.store.model;

import com.lorvonix.store.base.mvp.transformer.MyTransformer;
import com.lorvonix.store.http.ApiManager;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.MessageResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.NewestMessageResponse;

import java.util.List;

import rx.Observable;

/**
 * 描述：用户消息
 */
public class UserMessageModel {
    /**
     * 描述：最新消息
     */
    public static Observable<NewestMessageResponse> newest(String userId) {
        return ApiManager.getUserMessageApi().newest(userId).compose(new MyTransformer<NewestMessageResponse>());
    }

    /**
     * 描述：品类分页列表
     */
    public static Observable<List<MessageResponse>> newListByType(String userId, int type, int pageNum, int pageSize) {
        // userId and type come before the paging values, in the same order as declared here.
        return ApiManager.getUserMessageApi().newListByType(userId,type, pageNum, pageSize).compose(new MyTransformer<List<MessageResponse>>());
    }

    /**
     * 描述：改变消息状态
     */
    public static Observable<MsgResponse> changeMessage(String userId,int type) {
        // Takes the same userId and int type pair as newListByType, so a type used for listing can
        // be passed here unchanged.
        return ApiManager.getUserMessageApi().changeMessage(userId,type).compose(new MyTransformer<MsgResponse>());
    }

    /**
     * 描述：获取最新公告
     */
    public static Observable<AnnouncementResponse> getNewAnnounceInfo() {
        return ApiManager.getUserMessageApi().getNewAnnounceInfo().compose(new MyTransformer<AnnouncementResponse>());
    }

    /**
     * 描述：公告列表
     */
    public static Observable<List<AnnouncementResponse>> getAnnounceList(int pageNum,int pageSize ) {
        // Pages announcements without a user id. getNewAnnounceInfo returns one
        // AnnouncementResponse, the same type as these items.
        return ApiManager.getUserMessageApi().getAnnounceList(pageNum,pageSize).compose(new MyTransformer<List<AnnouncementResponse>>());
    }


}
