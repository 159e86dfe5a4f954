/*
 * Measures and lays out children in rows, wrapping to a new row when the next child's width plus
 * margins would pass the content width. onMeasure and onLayout repeat the same wrap rule, so they
 * find the same rows, and a change to one must be mirrored in the other. maxLine caps the rows:
 * measuring stops at the first child that would open an extra row, and layout collapses that child
 * and every later one to zero size. Children always carry MarginLayoutParams, which the params
 * overrides enforce.
 */
package com.lorvonix.store.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them onto new lines, honouring their margins;
 * with a max line count set, children past the last line are left out.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Integer.MAX_VALUE means no cap, because lines >= maxLine can then never become true.
     */
    private int maxLine = Integer.MAX_VALUE;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** At most this many lines; 0 or less means no limit. */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine > 0 ? maxLine : Integer.MAX_VALUE;
        // A new cap changes the row count, so measuring and layout must run again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width constraint there is nothing to wrap against, so every child stays on one
        // row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        // Starts at 1 because the first child opens a row without wrapping.
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Zero used space is passed, so each child may ask for the full width. A child wider
            // than the row still gets a row to itself.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 stops a row's first child from wrapping even when it alone overflows.
            // Example: with maxWidth 300 and children 120, 120 and 100 wide, the third makes 340 >
            // 300 and starts row 2.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                if (lines >= maxLine) {
                    // Leaving the loop skips the remaining children, so the height counts only the
                    // rows that are kept.
                    break;
                }
                lines++;
                // The finished row's height and width are committed before the new row starts.
                height += lineHeight;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row is never closed inside the loop, so it is added here. With no visible
        // children both values stay 0, and only the padding is measured.
        height += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        // resolveSize takes the spec size under EXACTLY and caps the wanted size at it under
        // AT_MOST.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width is recomputed from the final bounds rather than taken from the measure pass.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same test as onMeasure, so rows break at the same children. Once full is set,
            // the test is skipped.
            if (!full && x > 0 && x + w > maxWidth) {
                if (lines >= maxLine) {
                    full = true;
                } else {
                    lines++;
                    y += lineHeight;
                    x = 0;
                    lineHeight = 0;
                }
            }
            if (full) {
                // Zero-size bounds hide children past the last row without changing their
                // visibility.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // x counts from the content's left edge, so the padding and the child's own left
            // margin are added here.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Existing margins are copied, and plain params get zero margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false makes the framework convert added params through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
