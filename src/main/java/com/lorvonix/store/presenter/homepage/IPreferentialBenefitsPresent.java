/*
 * Declares loading preferential-benefits info and giving a share card; neither call takes
 * arguments.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface IPreferentialBenefitsPresent extends Presenter {
    void getPreferentialBenefitsInfo();
    void giveShareCard();
}
