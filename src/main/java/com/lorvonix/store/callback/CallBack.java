/*
 * Receives either the typed payload of a finished call or the throwable that ended it.
 */
package com.lorvonix.store.callback;

/**
 * The app's side of a Retrofit call wrapped by CallWrap: the payload of a success, or the failure.
 */
public interface CallBack<T> {

    void onSuccess(T response);

    void onFail(Throwable t);
}
