/*
 * A ViewPager that shrinks and fades pages away from the centre. Each page added to it starts at
 * 80% height and 80% opacity. DepthPageTransformer then sets scale and alpha on every scroll,
 * rising from that floor to full size for the centred page.
 */
package com.lorvonix.store.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerTransform extends ViewPager {
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.8f;

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new DepthPageTransformer());
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {

            @Override
            public void onChildViewAdded(View parent, View child) {
                // New pages start shrunk and faded, so they already match the off-centre look
                // before the transformer first runs.
                child.setScaleY(MIN_SCALE);
                child.setAlpha(MIN_ALPHA);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    public class DepthPageTransformer implements PageTransformer {


        @SuppressLint("NewApi")
        @TargetApi(11)
        public void transformPage(View view, float position) {
            // position is the page's offset from the centre in page widths: 0 is centred, -1 is
            // one page to the left and 1 is one page to the right.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);

            } else if (position <= 0) { // [-1,0]
                // Grows linearly from the minimum at |position| 1 to 1 at position 0. At position
                // -0.5 this gives 0.8 + 0.5 × 0.2 = 0.9 for both scale and alpha.
                float centerScale = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
                float centerAlpha = MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA);
                view.setScaleY(centerScale);
                view.setAlpha(centerAlpha);

            } else if (position <= 1) { // (0,1]
                // Uses the same formula as the left side, so a page at 0.5 also gets 0.9. Pages
                // more than one width away fall back to the minimum.
                float centerScale = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
                float centerAlpha = MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA);
                view.setScaleY(centerScale);
                view.setAlpha(centerAlpha);
            } else { // (1,+Infinity]
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            }
        }
    }
}
