/*
 * Declares loading one page of products for a flash-sale activity field, with a source URL.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface IFlashSalePresent extends Presenter {
  void getFlashSaleInfo(String flashSaleId, String activityFieldId, int page, int size, String sourceURL);
}
