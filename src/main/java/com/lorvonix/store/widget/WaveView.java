/*
 * Draws circles that grow from the centre and fade, each stored only as its creation time. start()
 * runs creator, which adds a circle and reposts itself every SPEED ms until running is cleared.
 * onDraw turns each circle's age into progress over duration, drops finished circles and redraws
 * every 16ms while any remain, so circles already shown finish after stop().
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples: circles that grow from the centre and fade out, a new one every few hundred
 * milliseconds while started.
 */
public class WaveView extends View {

    private static final long SPEED = 500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation times in milliseconds, oldest first; onDraw removes an entry once its age reaches
     * duration.
     */
    private final List<Long> circles = new ArrayList<>();
    private long duration = 2000;
    private long lastCreate;
    /**
     * creator checks this before doing anything, so once it is cleared the next scheduled run adds
     * no circle and does not repost.
     */
    private boolean running;
    private Interpolator interpolator = new LinearInterpolator();

    private final Runnable creator = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                postDelayed(this, SPEED);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(Context context, int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * The running check keeps a second start() call from launching a second reposting chain.
     */
    public void start() {
        if (!running) {
            running = true;
            creator.run();
        }
    }

    /** No new circles; those on screen finish growing. */
    public void stop() {
        running = false;
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        // Keeps circles at least SPEED ms apart, even if creator runs more often than that.
        if (now - lastCreate >= SPEED) {
            circles.add(now);
            lastCreate = now;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // Circles grow to half the shorter side, so at full size they reach the nearer pair of
        // edges.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The paint's own alpha is the ceiling for every circle. It is restored after the loop so
        // the per-circle fading does not compound from frame to frame.
        int baseAlpha = paint.getAlpha();
        Iterator<Long> it = circles.iterator();
        while (it.hasNext()) {
            // With duration 2000, a circle created 500ms ago has progress 0.25. Under the default
            // linear interpolator it is drawn at a quarter of maxRadius and three quarters of the
            // base alpha.
            float progress = (now - it.next()) / (float) duration;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(progress);
            paint.setAlpha((int) (baseAlpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * value, paint);
        }
        paint.setAlpha(baseAlpha);
        if (!circles.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
        // Also drops any pending creator post, so a detached view stops posting.
        removeCallbacks(creator);
    }
}
