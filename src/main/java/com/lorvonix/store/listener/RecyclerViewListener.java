/*
 * An empty RecyclerView scroll listener that keeps the base class's no-op scroll callbacks
 * unchanged.
 */
package com.lorvonix.store.listener;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewListener extends RecyclerView.OnScrollListener {

}
