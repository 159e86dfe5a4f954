/*
 * A centred LinearLayout that checks, once inflated, whether its layout gave it any children. If
 * it has none, it adds one padded TextView carrying a fixed prompt string.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "add a delivery address" block of the order screens; tapping it opens the address list.
 * When its layout gives it no children it shows the prompt text itself.
 */
public class PartImageView extends LinearLayout {

    public PartImageView(Context context) {
        this(context, null);
    }

    public PartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the XML children are attached, so a layout that nests its own content
        // keeps that content and gets no prompt.
        if (getChildCount() == 0) {
            TextView prompt = new TextView(getContext());
            // This converts 16dp to pixels: at density 3.0 the padding is 48px on every side.
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            prompt.setPadding(pad, pad, pad, pad);
            prompt.setText("+ 添加收货地址");
            addView(prompt);
        }
    }
}
