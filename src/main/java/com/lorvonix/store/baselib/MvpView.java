package com.lorvonix.store.baselib;

/**
 * Marker for the views a presenter reports to; each screen's view interface extends it.
 */
public interface MvpView {
}
