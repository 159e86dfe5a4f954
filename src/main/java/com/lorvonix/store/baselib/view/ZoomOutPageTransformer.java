/*
 * Scales ViewPager pages by their offset from the centre. A page at the centre is full size, and
 * one a whole page or more away is 90 percent. In between, its size and a small sideways shift
 * vary with distance.
 */
package com.lorvonix.store.baselib.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPageTransformer
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MAX_SCALE = 1.0f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // 滑到最左
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) { // 在[-1,1]之间按位置缩放
            // At position 0.5 the scale is 0.9 + 0.5 * 0.1 = 0.95, and the page is shifted by -1.9
            // px.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(scaleFactor);
            if (position > 0) { // 从右边向左边滑动
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) { // 从左边向右边滑动
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);
        }else{ // 滑到最右
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
