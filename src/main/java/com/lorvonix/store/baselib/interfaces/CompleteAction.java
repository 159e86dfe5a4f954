/*
 * Parameterless single-method callback that passes no data to its implementer.
 */
package com.lorvonix.store.baselib.interfaces;

/**
 * 说明 ：完成
 */

public interface CompleteAction
{
    void onComplete();
}
