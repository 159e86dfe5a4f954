/*
 * Declares loading one page of a module list for a given cloumn and module type.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface IModuleListPresenter extends Presenter {
  void getModuleList(int page,int cloumn,int moduleType);
}
