/*
 * Single-method callback whose onDismiss takes an untyped Object, which implementers must check or
 * cast.
 */
package com.lorvonix.picker.listeners;

public interface OnDismissListener {
    void onDismiss(Object type);
}
