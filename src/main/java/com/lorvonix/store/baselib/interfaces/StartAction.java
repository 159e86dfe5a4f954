/*
 * Parameterless single-method callback that passes no data to its implementer.
 */
package com.lorvonix.store.baselib.interfaces;

public interface StartAction
{
    void onStart();
}
