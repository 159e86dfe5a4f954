/*
 * Declares the callback that receives either a typed result or an error message.
 */
package com.lorvonix.store.baselib.okhttputils;

public interface ReqCallBack<T> {
    void onReqSuccess(T result);
    void onReqFailed(String errorMsg);
}
