/*
 * A plain View filled with the gary_background colour. Its height is always 10dp, while its width
 * follows the parent's measure spec as a default View's does.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.store.R;

/**
 * The grey band that parts the blocks of the order information list.
 */
public class PartView extends View {

    public PartView(Context context) {
        this(context, null);
    }

    public PartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextCompat.getColor(context, R.color.gary_background));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec, so wrap_content and match_parent both give 10dp,
        // which is 20px at density 2.0.
        int height = (int) (10 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
