/*
 * Single-method callback that hands its implementer one message string.
 */
package com.lorvonix.store.baselib.interfaces;

public interface ApiErrorAction
{
    void onApiError(String msg);
}
