/*
 * Single-method callback passing an integer error code with its message text.
 */
package com.lorvonix.store.baselib.interfaces;

/**
 * 出错时的回调
 */
public interface ErrorAction
{
    void onError(int errorCode, String errorMsg);
}
