/*
 * Scales and fades each ViewPager page by its distance from the centre position, with the distance
 * capped at one page.
 */
package com.lorvonix.store.widget.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card pager effect: the centre card full size, its neighbours shrunk and dimmed by distance.
 */
public class DepthCardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // At position 0.5 the scale is 1 - 0.15 * 0.5 = 0.925 and the alpha 1 - 0.4 * 0.5 = 0.8.
        // Pages one or more away stay at 0.85 and 0.6.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1 - (1 - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1 - (1 - MIN_ALPHA) * distance);
    }
}
