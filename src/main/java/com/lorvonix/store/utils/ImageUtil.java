/*
 * Static bitmap helpers: screenBitmap stacks its inputs into a new ARGB_8888 bitmap as wide as the
 * wider one, and MyRecycle recycles a bitmap only if it is non-null and not already recycled.
 */
package com.lorvonix.store.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Composes the share picture: the screenshot on top, the footer below it and the QR code drawn
 * into the footer's right side.
 */
public class ImageUtil {

    public static Bitmap screenBitmap(Bitmap top, Bitmap bottom, Bitmap qrCode) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // Each part is centred horizontally; e.g. widths 1080 and 720 put the footer at x 180,
        // with white fill in the gaps.
        canvas.drawBitmap(top, (width - top.getWidth()) / 2f, 0, null);
        canvas.drawBitmap(bottom, (width - bottom.getWidth()) / 2f, top.getHeight(), null);
        if (qrCode != null) {
            // The right margin is one eighth of the footer height; e.g. a 200 px footer and a 160
            // px code in a 1080 width give left 1080-160-25 = 895 and y top height + 20.
            float left = width - qrCode.getWidth() - bottom.getHeight() / 8f;
            float y = top.getHeight() + (bottom.getHeight() - qrCode.getHeight()) / 2f;
            canvas.drawBitmap(qrCode, left, y, null);
        }
        return result;
    }

    public static void MyRecycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
