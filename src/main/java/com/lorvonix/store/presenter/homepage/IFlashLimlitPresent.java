/*
 * Declares three flash-sale requests: one sale by id, a page of its products, and a page of
 * activities by type.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface IFlashLimlitPresent extends Presenter {
  void getFlashSaleInfo(String flashSaleId);
  void getFlashSaleInfo(String flashSaleId, String activityFieldId, int page, int size, String sourceURL);
  void getAllActvity(int type,int pageNow,int pageSize);
}
