/*
 * Callbacks for a home page that receives many separate results: banners, a module list, the
 * newest message, an announcement, app version, config, product lists, comments, an unpaid order,
 * a floating frame, a reservation product, a tip window and a string map. Failure handling is
 * uneven: showError, getHomeTwoProductFail and getHomeCommentsFail carry a code and message,
 * getUnPayOrderError and getReservationOrderNewFail carry nothing, and the remaining results have
 * no failure callback.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.AppTipWindowOneToAppResponse;
import com.lorvonix.store.networkapi.response.AppVersionResponse;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.networkapi.response.FrameFloatResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.NewestMessageResponse;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;

import java.util.List;
import java.util.Map;

public interface HomePageView extends MvpView {
    void refreshBanner(List<BannerListResponse> bannerListResponseList);

    void refreshHomePage(List<ModuleListResponse> moduleListResponseList);

    void getMsg(NewestMessageResponse newestMessageResponse);

    void getAnnounceInfo(AnnouncementResponse announcementResponse);

    /**
     * Takes an AppVersionResponse, whatever the parameter name suggests.
     */
    void updateInfo(AppVersionResponse appVersionV2Response);

    void showError(int code, String errorMsg);

    void getConfig(APPConfigResponse appConfigResponse);

    void getHomeTwoProduct(List<ProductListResponse> productListResponses);

    void getHomeTwoProductFail(int code, String errorMsg);

    void getUnPayOrderSuccess(OrderBaseInfoDto orderBaseInfoDto);

    void getUnPayOrderError();

    void getHomeComments(List<ProductCommentResponse> productCommentResponses);

    void getHomeCommentsFail(int code, String errorMsg);

    void getFrameFloat(FrameFloatResponse frameFloatResponse);

    /**
     * Delivers a single ProductListResponse, not a list as getHomeTwoProduct does.
     */
    void getReservationOrderNew(ProductListResponse productListResponse);

    void getReservationOrderNewFail();

    void getAppTipWindowInfo(AppTipWindowOneToAppResponse response);

    /**
     * Receives a plain string-to-string map rather than a typed response object.
     */
    void getQutotaRule(Map<String,String> stringStringMap);
}
