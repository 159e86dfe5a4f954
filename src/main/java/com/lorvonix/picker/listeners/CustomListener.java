/*
 * Single-method callback that receives a View through customLayout.
 */
package com.lorvonix.picker.listeners;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
