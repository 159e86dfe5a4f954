/*
 * Turns a content uri into a Bitmap, and writes a Bitmap into the app's cache directory as a JPEG
 * at quality 90, returning its absolute path. A null result from the first call makes the second
 * return "" without touching disk. Both methods close their stream in finally, so an IOException
 * while decoding or compressing still releases the handle.
 */
package com.lorvonix.store.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked image through its uri and stores it as a JPEG in the app's cache.
 */
public class SaveFileUtils {

    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /** The path of the saved file, or "" when there was nothing to save. */
    public static String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return "";
        }
        // The file sits under getCacheDir(), which the system may clear, so the file at the
        // returned path can vanish later.
        File file = new File(context.getCacheDir(), "image-" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
