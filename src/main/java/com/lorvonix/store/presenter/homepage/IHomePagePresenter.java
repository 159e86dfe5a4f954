/*
 * Declares the home page's loading calls: banners, modules, products, comments, user and order
 * state, the update check, pop-up windows, announcements, config and quota rules; every method
 * returns void.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;

public interface IHomePagePresenter extends Presenter {
  void getHomeBannerData();

  void getHomeModuleData();

  void getHomeTwoProduct();

  void getHomeComments();

  void getUserMsg();

  void updateApkUpload();

  void getUnPayOrder();

  /**
   * The only method here that takes an argument, a PageStaticTransitRequest describing the click
   * to record.
   */
  void addClickType(PageStaticTransitRequest request);

  void getAppTipWindow();

  void reservationOrderWindow();

  void getFrameFloat();

  void getAnnounceInfo();

  void getConfig();

  void getQuotaRule();
}
