/*
 * A PopupWindow whose content is a BubbleLayout holding one caller-supplied view. setBubbleView
 * must run before show. show picks the arrow side, measures the bubble and places it centred on
 * the anchor in screen coordinates. The window is focusable and closes on an outside touch, and
 * its transparent background lets the drawn bubble shape show through.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small dark speech bubble (such as "复制") shown above or below a view, its arrow pointing at
 * the view's centre.
 */
public class BubblePopupWindow extends PopupWindow {

    /**
     * Kept to read the display density in show.
     */
    private final Context context;
    private final BubbleLayout bubble;

    public BubblePopupWindow(Context context) {
        super(context);
        this.context = context;
        bubble = new BubbleLayout(context);
        setContentView(bubble);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set because, on older systems, a PopupWindow without one does
        // not close on an outside touch or back press.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setBubbleView(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        }
        // Holds one child at a time: any earlier view is removed, so repeated calls replace the
        // content.
        bubble.removeAllViews();
        bubble.addView(view);
    }

    /**
     * Shows the bubble at the anchor's side given by gravity (Gravity.TOP or Gravity.BOTTOM),
     * offset pixels away from it.
     */
    public void show(View anchor, int gravity, float offset) {
        // Any gravity other than BOTTOM, including TOP, puts the bubble above the anchor with its
        // arrow pointing down.
        bubble.setArrowDown(gravity != Gravity.BOTTOM);
        // The popup has not been laid out yet, so it is measured with UNSPECIFIED to learn its
        // wrap size. setArrowDown runs first so the changed padding is included.
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubble.getMeasuredWidth();
        int h = bubble.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: an anchor at x 100 and 200 wide with an 80-wide bubble gives x = 100 + 60 =
        // 160, which centres the arrow. No clamping to the screen edges takes place.
        int x = location[0] + (anchor.getWidth() - w) / 2;
        // The gap is the offset, capped at 8dp: at density 3, an offset of 40 becomes 24 pixels.
        int gap = (int) Math.min(offset, 8 * context.getResources().getDisplayMetrics().density);
        // Above the anchor, the bubble's bottom edge sits gap pixels over the anchor's top. Below
        // it, the bubble's top sits gap pixels under the anchor's bottom.
        int y = bubble.arrowDown ? location[1] - h - gap : location[1] + anchor.getHeight() + gap;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /** Rounded dark box with a triangle on its lower (or upper) edge. */
    private static class BubbleLayout extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        /**
         * Serves as the triangle's height, half its base width and the corner radius; 6dp.
         */
        private final float arrow;
        boolean arrowDown = true;

        BubbleLayout(Context context) {
            super(context);
            // FrameLayout skips onDraw by default. Clearing this flag lets the bubble shape paint.
            setWillNotDraw(false);
            float d = context.getResources().getDisplayMetrics().density;
            arrow = 6 * d;
            paint.setColor(0xCC000000);
            int pad = (int) (8 * d);
            // The first padding reserves arrow space at the bottom, matching the default arrowDown
            // of true.
            setPadding(pad, pad, pad, (int) (pad + arrow));
        }

        void setArrowDown(boolean down) {
            arrowDown = down;
            int pad = getPaddingLeft();
            // Moves the extra arrow padding to the side where the triangle is drawn, so the child
            // never overlaps it. Left and right keep the value read from getPaddingLeft.
            setPadding(pad, down ? pad : (int) (pad + arrow), pad, down ? (int) (pad + arrow) : pad);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            // The rounded box leaves a strip of arrow height on the pointing side, and the
            // triangle fills that strip. Example: width 100 with arrow 18 puts the base from 32 to
            // 68 and the tip at 50, on the view's edge.
            float top = arrowDown ? 0 : arrow;
            float bottom = arrowDown ? h - arrow : h;
            canvas.drawRoundRect(new RectF(0, top, w, bottom), arrow, arrow, paint);
            // The path is reused across draws, so the earlier triangle must be cleared first.
            path.reset();
            if (arrowDown) {
                path.moveTo(w / 2 - arrow, bottom);
                path.lineTo(w / 2, h);
                path.lineTo(w / 2 + arrow, bottom);
            } else {
                path.moveTo(w / 2 - arrow, top);
                path.lineTo(w / 2, 0);
                path.lineTo(w / 2 + arrow, top);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
