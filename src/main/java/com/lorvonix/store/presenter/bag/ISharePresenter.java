/*
 * Presenter call for the share count of a given company id.
 */
package com.lorvonix.store.presenter.bag;

import com.lorvonix.store.baselib.Presenter;

public interface ISharePresenter extends Presenter {

        /**
         * 分享量
         *
         * @param companyId
         */
        void shareCount(String companyId);




    }
