/*
 * Declares loading flash-sale info for a single field id.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface ISpikeActivityPresent extends Presenter {

  void getFlashSaleInfo(String fieldId);
}
