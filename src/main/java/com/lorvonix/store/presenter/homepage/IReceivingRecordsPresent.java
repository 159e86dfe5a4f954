/*
 * Declares loading one page of welfare records, given page and size.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface IReceivingRecordsPresent extends Presenter {
  void getWelfareList(int page, int size);
}
