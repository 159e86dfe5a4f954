package com.lorvonix.store.baselib;

/**
 * What a screen holds of its presenter: the screen detaches it when it is destroyed.
 */
public interface Presenter {

    /**
     * Drops the view and cancels the requests still running.
     */
    void detachView();
}
