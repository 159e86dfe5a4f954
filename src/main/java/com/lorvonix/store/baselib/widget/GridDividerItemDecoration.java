/*
 * Splits the horizontal gap between cells so that every column gives up the same total width, and
 * adds a top gap to every row except the first. onDraw paints those reserved areas in one color.
 * It calls getItemOffsets again for each child, so the painted areas always match the reserved
 * ones.
 */
package com.lorvonix.store.baselib.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps of a given width and color between the cells of a grid (none on its outer edge).
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int space, int color) {
        this.space = space;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Linear and any other managers count as a single column.
     */
    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        // Precondition: every item fills exactly one span, because the column is derived from the
        // position alone.
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        // Example with space 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4
        // and 4, and column 2 gets 8 and 0. Each cell loses 8 in total, and neighbouring offsets
        // always add up to 12.
        outRect.right = space - (column + 1) * space / spanCount;
        // The first row gets no top offset, so the grid has no gap along its top edge.
        outRect.top = position >= spanCount ? space : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            // The left and right strips reach up through the top gap, so together with the top
            // band they fill the corners too.
            c.drawRect(l - offsets.left, t - offsets.top, l, b, paint);
            c.drawRect(r, t - offsets.top, r + offsets.right, b, paint);
            c.drawRect(l, t - offsets.top, r, t, paint);
        }
    }
}
