/*
 * Single callback delivering an APPConfigResponse; no failure path is declared.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.APPConfigResponse;

public interface HelpVew extends MvpView {
    /**
     * 帮助信息
     *
     * @param appConfigResponse 配置项
     */
    void getHelpInfo(APPConfigResponse appConfigResponse);
}
