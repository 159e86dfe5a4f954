/*
 * Callback pair the presenter holds to show a busy dialog and to dismiss it.
 */
package com.lorvonix.store.baselib;

/**
 * Shows and hides the busy dialog while a request runs.
 */
public interface ProgressDialogView {

    void showDialog();

    void dismissDialog();
}
