/*
 * Encodes bitmaps to byte arrays for share payloads: either PNG at full quality, or JPEG lowered
 * step by step to a size cap.
 */
package com.lorvonix.store.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to bytes for the WeChat share messages.
 */
public class Util {

    private static final int MINI_PROGRAM_LIMIT = 128 * 1024;

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect, and the size depends only on the
        // image.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /** JPEG bytes lowered in quality until they fit the 128 KB a mini-program cover may have. */
    public static byte[] bmpToByteArraySmall(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Quality steps 100, 90, … down to 10. Example: if 100 gives 300 KB and 70 gives 120 KB,
        // the loop stops at 70. If even 10 exceeds 131,072 bytes, that array is returned as it is.
        while (output.size() > MINI_PROGRAM_LIMIT && quality > 10) {
            quality -= 10;
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        // Recycling happens only after compressing. With needRecycle true, the caller must not use
        // the bitmap afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
