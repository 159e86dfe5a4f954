/*
 * Single-method callback; what each of args means is set by each caller.
 */
package com.lorvonix.store.baselib;

/**
 * General callback that hands back any values.
 */
public interface Callback {

    void callback(Object... args);
}
