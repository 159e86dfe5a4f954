/*
 * Animates 40 white circles falling down the view; each flake's position, speed and radius sit at
 * the same index of parallel arrays. onDraw moves and paints every flake, then schedules the next
 * frame 30ms later while the view is VISIBLE, so redraws alone drive the animation.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * The "mine" page's seasonal snowfall: white flakes drifting down over the header while visible.
 */
public class SnowView extends View {

    private static final int COUNT = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private final float[] size = new float[COUNT];
    /**
     * Stays false until the first draw with a real size. That draw scatters every flake over the
     * whole area instead of starting them all above the top edge.
     */
    private boolean seeded;

    public SnowView(Context context) {
        this(context, null);
    }

    public SnowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * With anywhere false, a flake restarts above the top edge at minus its previous radius. Speed
     * and radius are each drawn between 1dp and 3dp per frame.
     */
    private void seed(int i, boolean anywhere) {
        float d = getResources().getDisplayMetrics().density;
        x[i] = random.nextFloat() * getWidth();
        y[i] = anywhere ? random.nextFloat() * getHeight() : -size[i];
        speed[i] = (1 + random.nextFloat() * 2) * d;
        size[i] = (1 + random.nextFloat() * 2) * d;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Seeding needs a non-zero width and height, so an unlaid-out view draws nothing and
        // schedules no frame.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        for (int i = 0; i < COUNT; i++) {
            if (!seeded) {
                seed(i, true);
            }
            y[i] += speed[i];
            // A flake is recycled only once its whole circle has passed the bottom edge.
            if (y[i] > getHeight() + size[i]) {
                seed(i, false);
            }
            canvas.drawCircle(x[i], y[i], size[i], paint);
        }
        seeded = true;
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(30);
        }
    }
}
