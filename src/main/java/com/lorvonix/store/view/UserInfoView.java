/*
 * Declares callbacks for the user center screen: user info, order list, trial order, user adverts
 * with their own error path, user push data, and a general error.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.OrderListResponse;
import com.lorvonix.store.networkapi.response.TrialOrderDto;
import com.lorvonix.store.networkapi.response.UserAdvertResponse;
import com.lorvonix.store.networkapi.response.UserPushResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

import java.util.List;

/**
 * @描述 用户中心页面对应的接口
 */
public interface UserInfoView extends MvpView {
    void getUserInfoSuccess(UserResponse userResponse);

    /**
     * Takes the same UserResponse type as getUserInfoSuccess but is a separate entry point.
     */
    void toWriteInfo(UserResponse userResponse);

    void refreshMyOrderList(List<OrderListResponse> orderListResponseList);

    void getTrialOrder(TrialOrderDto trialOrderDto);

    void showError(int code, String msg);

    void showUserAdvert(List<UserAdvertResponse> userAdvertResponseList);

    /**
     * Adverts have their own error callback, so an advert failure can be handled apart from
     * showError.
     */
    void showUserAdvertError(int code, String msg);

    void getUserPush(UserPushResponse userPushResponse);
}
