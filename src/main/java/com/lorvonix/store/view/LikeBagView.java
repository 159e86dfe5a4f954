/*
 * Delivers ProductListResponse lists: two at once through refreshRecommendAndLikeList, one through
 * refreshLikeList or getRecommendViewLogout; showErrorInfo carries an int code and message.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;

public interface LikeBagView extends MvpView {
    void refreshRecommendAndLikeList(List<ProductListResponse> likeList, List<ProductListResponse> recommendList);

    void refreshLikeList(List<ProductListResponse> list);

    void showErrorInfo(int code, String msg);

    void getRecommendViewLogout(List<ProductListResponse> list);
}
