/*
 * Finds the media-store content uri of an image file by matching its absolute path against the
 * DATA column of the external images table. When no row matches and the file exists on disk, it
 * inserts a row with that path and returns the new uri.
 */
package com.lorvonix.store.baselib.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The media-store uri of an image file, adding the file to the store when it is not there yet.
 */
public class FileUtils {

    public static Uri getImageContentUri(Context context, File imageFile) {
        String path = imageFile.getAbsolutePath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                    new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The first matching row's _ID becomes the last path segment of the external
                // images uri.
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + cursor.getInt(0));
            }
            // A missing file gets no new row, and the caller receives null.
            if (!imageFile.exists()) {
                return null;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            // Any exception from the query or the insert is turned into null.
            return null;
        } finally {
            // The cursor is closed on every path, including both early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
