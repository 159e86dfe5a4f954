/*
 * Declares the callback that reports byte progress, with a flag for completion.
 */
package com.lorvonix.store.baselib.okhttputils;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
