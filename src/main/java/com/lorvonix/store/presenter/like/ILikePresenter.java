/*
 * Declares paged liked-product requests and recommendation requests, with separate calls for the
 * logged-in and logged-out home screen.
 */
package com.lorvonix.store.presenter.like;

public interface ILikePresenter {
    /**
     * 获取喜欢列表
     */
    void getLikeList(int pageNum,int pageSize);
    /**
     * 获取推荐和喜欢的列表
     * @param userId     用户ID
     */
    void getRecommendAndLikeList(String userId,int pageNum,int pageSize);
    /**
     * 没有登录时获取首页推荐
     */
    void getRecommendListLogout();
    /**
     * 登录时获取首页推荐
     */
    void getRecommendLikeLogin();
}
