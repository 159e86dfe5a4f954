/*
 * Gives a timestamped JPEG path under a pictures folder, decodes a bitmap from a content uri, and
 * writes a bitmap to a path as JPEG at quality 90.
 */
package com.lorvonix.store.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The avatar picture: where a new one is written, reading a picked one, saving a bitmap.
 */
public class ImageUtils {

    /** A new JPEG path in the app's external (or internal) pictures folder. */
    public static String initPicUrl(Context context) {
        File dir = context.getExternalFilesDir("pictures");
        // getExternalFilesDir returns null when external storage is unavailable, so app-private
        // internal storage is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        // The result is ignored, because mkdirs also returns false when the folder already exists.
        dir.mkdirs();
        // The millisecond timestamp gives each call made in a different millisecond its own file
        // name.
        return new File(dir, "avatar-" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            // A resolver that opens no stream yields null rather than an exception.
            return null;
        }
        try {
            // decodeStream returns null when the data is not a decodable image.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
