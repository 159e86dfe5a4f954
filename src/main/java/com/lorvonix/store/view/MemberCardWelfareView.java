/*
 * Single argument-less callback; no data or failure path is declared.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;

public interface MemberCardWelfareView  extends MvpView {
    void giveShareCard();
}
