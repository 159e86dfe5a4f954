/*
 * Adds no behavior to NumberPicker and only exposes the two standard constructors, so it can be
 * built in code or inflated from XML.
 */
package com.lorvonix.store.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The scroll wheel the OnWheel* listeners name; a platform NumberPicker.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
