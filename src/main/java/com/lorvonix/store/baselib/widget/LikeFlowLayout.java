/*
 * Only passes its constructors through to FlowLayout, so it wraps rows and caps them exactly as
 * FlowLayout does.
 */
package com.lorvonix.store.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout of the like list's tag chips.
 */
public class LikeFlowLayout extends FlowLayout {

    public LikeFlowLayout(Context context) {
        super(context);
    }

    public LikeFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LikeFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
