/*
 * Configures a GridLayoutManager to size itself from its measured items and to refuse vertical
 * scrolling, so an enclosing scroll container does all of the scrolling.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that measures to its full content height, so it can sit inside a scrolling screen.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
