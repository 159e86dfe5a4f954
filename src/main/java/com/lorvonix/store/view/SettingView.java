/*
 * Declares one callback that passes AppVersionResponse data to a settings screen.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.AppVersionResponse;

/**
 * @描述 设置页面对应的接口
 */
public interface SettingView extends MvpView {
    void getUpdateInfo(AppVersionResponse appVersionResponse);
}
