/*
 * Resolves a uri to a filesystem path, using the uri's own path for file or scheme-less uris and
 * otherwise querying the content resolver for the MediaStore DATA column.
 */
package com.lorvonix.store.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's uri, or "" when it has none that can be read.
 */
public class FileUtil {

    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        // A scheme-less uri, such as one parsed from "/sdcard/a.jpg", is treated as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath() == null ? "" : uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // moveToFirst fails on an empty cursor, so a uri with no row falls through to the
            // final empty result.
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null ? "" : path;
            }
        } catch (Exception e) {
            // not a media store uri
        } finally {
            // The cursor is closed on every path, including the early return and a caught
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
