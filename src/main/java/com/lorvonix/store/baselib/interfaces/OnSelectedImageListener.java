/*
 * Listener told which View was picked and its position as an index.
 */
package com.lorvonix.store.baselib.interfaces;

import android.view.View;

public interface OnSelectedImageListener
{
    void OnSelected(View view, int position);
}
