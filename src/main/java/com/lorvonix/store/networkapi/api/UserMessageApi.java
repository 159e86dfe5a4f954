/*
 * Declares Retrofit endpoints for announcements and per-user messages: the newest announcement,
 * paged announcements, the newest message, paged messages of one type, and marking a type as read.
 */
package com.lorvonix.store.networkapi.api;

import com.lorvonix.store.networkapi.Result;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.MessageResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.NewestMessageResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Announcement calls take no user id, while message calls are scoped by userId. GET and PUT share
 * /api/message/v1/{userId}/type/{type}: GET with pageNum and pageSize returns a page of that type,
 * and PUT marks it read, so type 2 for user "42" targets /api/message/v1/42/type/2.
 */
public interface UserMessageApi {

    /**
     * 获取最新公告
     */
    @GET("/api/announcement/newest")
    Observable<Result<AnnouncementResponse>> getNewAnnounceInfo();

    /**
     * 获取公告列表
     */
    @GET("/api/announcement")
    Observable<Result<List<AnnouncementResponse>>> getAnnounceList(@Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * 获取最新消息
     */
    @GET("/api/message/v1/{userId}/newest")
    Observable<Result<NewestMessageResponse>> newest(@Path("userId") String userId);

    /**
     * 某种类型的消息列表
     */
    @GET("/api/message/v1/{userId}/type/{type}")
    Observable<Result<List<MessageResponse>>> newListByType(@Path("userId") String userId,
            @Path("type") int type,
            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 修改消息已读
     */
    @PUT("/api/message/v1/{userId}/type/{type}")
    Observable<Result<MsgResponse>> changeMessage(@Path("userId") String userId, @Path("type") int type);

}
