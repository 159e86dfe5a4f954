/*
 * Declares one call, giveShareCard, with no arguments and no return value.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface IMemberCardWelfarePresent extends Presenter {
    void giveShareCard();
}
