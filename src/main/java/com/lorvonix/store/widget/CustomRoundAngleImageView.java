/*
 * Passes each of the three standard view constructors straight to RoundAngleImageView, so the
 * picture keeps that class's rounded-corner clipping and adds no behaviour of its own.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The article pager's picture with rounded corners.
 */
public class CustomRoundAngleImageView extends RoundAngleImageView {

    public CustomRoundAngleImageView(Context context) {
        super(context);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
