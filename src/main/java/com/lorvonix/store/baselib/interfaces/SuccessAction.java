/*
 * Generic callback whose type parameter fixes the result type passed to onSuccess.
 */
package com.lorvonix.store.baselib.interfaces;

/**
 * 说明 ：通用的成功后的回调
 */

public interface SuccessAction<T>
{
    void onSuccess(T t);
}
