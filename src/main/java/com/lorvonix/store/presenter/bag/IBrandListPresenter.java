/*
 * Presenter call that loads the full brand list with no arguments.
 */
package com.lorvonix.store.presenter.bag;

import com.lorvonix.store.baselib.Presenter;

public interface IBrandListPresenter extends Presenter {

    void getBrandList();

}
