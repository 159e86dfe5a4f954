/*
 * Callbacks delivering a StartPageResponse, or an argument-less error when it is unavailable, and
 * separately a ServiceTime value.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.ServiceTime;
import com.lorvonix.store.networkapi.response.StartPageResponse;

public interface AdvertView extends MvpView {
    void startInfo(StartPageResponse startPageResponse);

    void startInfoError();

    void getTime(ServiceTime serviceTime);
}
