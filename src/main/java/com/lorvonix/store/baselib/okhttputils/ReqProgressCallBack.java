/*
 * Extends the request callback with progress updates, passing the total before the current amount.
 */
package com.lorvonix.store.baselib.okhttputils;

public interface ReqProgressCallBack<T> extends ReqCallBack<T>{
    void onProgress(long total, long current);
}
