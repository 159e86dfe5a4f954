/*
 * Single-method callback carrying an integer code together with a message string.
 */
package com.lorvonix.store.baselib.interfaces;

public interface PaySuccessAction
{
    void onPaySuccess(int code, String message);
}
