/*
 * Draws a solid red circle with a red blurred shadow onto whatever canvas it receives. The
 * circle's center and radius are fixed pixel values that ignore the drawable's bounds and the
 * context it stores.
 */
package com.lorvonix.store.hadow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class CircleShadowDrawable extends Drawable{


    Context mContext;


    private Bitmap bitmap = null;
    Paint paint3 =new Paint();
    public CircleShadowDrawable(Context context) {
        this.mContext = context;
    }

    @Override
    public void draw(Canvas canvas) {
        paint3.setColor(Color.RED);
        // The blur radius of 300 equals the circle radius, so the glow spreads as far beyond the
        // edge as the circle reaches from its center.
        paint3.setShadowLayer(300, 0, 0, Color.RED);
        canvas.drawCircle(400, 500, 300, paint3);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
