/*
 * Delivers a UserInviteListResponse list and a StatisticsInviteUserResponse through separate
 * callbacks; no failure callback is declared here.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.StatisticsInviteUserResponse;
import com.lorvonix.store.networkapi.response.UserInviteListResponse;

import java.util.List;

public interface InviteView extends MvpView {
    void getInviteList(List<UserInviteListResponse> list);

    void getInviteInfo(StatisticsInviteUserResponse statisticsInviteUserResponse);
}
