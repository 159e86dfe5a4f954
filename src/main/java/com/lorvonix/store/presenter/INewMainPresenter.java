/*
 * Declares main-screen presenter calls for product conditions, app version checks, counter shop
 * details and Weibo channel reporting.
 */
package com.lorvonix.store.presenter;

import android.content.Context;

/**
 * @Description NEW_MAIN_ACTIVITY逻辑接口
 */

public interface INewMainPresenter {


    void getConditions();

    void getBuyConditions();

    void updateApkUpload();

    void showCounterInfo(String companyShopId, String sourceURL);

    void weiboAccess(Context context, String companyId, String timeDate);

    void getWeiBoImp(String md5);
}
