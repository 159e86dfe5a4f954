// Stand-in for MarqueeView's MarqueeView: a ViewFlipper showing the given text a view-width piece at
// a time, turning to the next piece every few seconds with the given in and out animations.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the library's XML attributes (interval, animation time, text size, colour,
     * gravity, single line), so the interval is always 3 s and each line keeps TextView's default
     * text look.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
    }

    /** Splits the text into pieces that fit the width (waiting for layout if needed) and shows them. */
    public void startWithText(final String notice, final int inAnimResId, final int outAnimResId) {
        stopFlipping();
        removeAllViews();
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        if (getWidth() == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getWidth() > 0) {
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        startWithText(notice, inAnimResId, outAnimResId);
                    }
                }
            });
            return;
        }
        for (String piece : split(notice)) {
            TextView view = newLine();
            view.setText(piece);
            addView(view);
        }
        if (getChildCount() > 1) {
            setInAnimation(getContext(), inAnimResId);
            setOutAnimation(getContext(), outAnimResId);
            startFlipping();
        }
    }

    private TextView newLine() {
        TextView view = new TextView(getContext());
        view.setSingleLine(true);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    private List<String> split(String notice) {
        List<String> pieces = new ArrayList<>();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        TextView probe = newLine();
        for (String line : notice.split("\n")) {
            while (line.length() > 0) {
                int n = Math.max(1, probe.getPaint().breakText(line, true, width, null));
                pieces.add(line.substring(0, n));
                line = line.substring(n);
            }
        }
        return pieces;
    }
}
