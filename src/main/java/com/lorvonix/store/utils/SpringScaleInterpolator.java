/*
 * Supplies a spring-shaped progress curve to any animation that accepts an Interpolator.
 */
package com.lorvonix.store.utils;

import android.view.animation.Interpolator;

/**
 * A spring that overshoots and settles; factor sets how fast it swings (smaller is springier).
 */
public class SpringScaleInterpolator implements Interpolator {

    private final float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // Example with factor 0.4: at input 0 the sine argument is (0 − 0.1)·2π/0.4 = −π/2, so the
        // result is 1·(−1) + 1 = 0. The 2^(−10t) factor then shrinks each swing, and at input 1
        // the result is within about 0.001 of 1.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
