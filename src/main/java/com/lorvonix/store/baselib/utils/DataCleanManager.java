/*
 * Measures and empties the internal cache folder and, while external storage is mounted, the
 * external one, by walking them recursively. getTotalCacheSize sums file lengths and formats the
 * total with getFormatSize. clearAllCache deletes everything inside both folders but leaves the
 * folders themselves in place.
 */
package com.lorvonix.store.baselib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        // getExternalCacheDir may be null, and listFiles returns null for a plain file or an
        // unreadable folder, which ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, since File.delete fails on a folder that still has
            // entries; failed deletes are ignored.
            deleteChildren(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing folder counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** e.g. 0 gives "0K", 1536 gives "1.50KB", 3 MB gives "3.00MB". */
    public static String getFormatSize(double size) {
        double kilo = size / 1024;
        // Anything under 1024 bytes shows as "0K", e.g. 900 bytes.
        if (kilo < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        double value = kilo;
        // Divides by 1024 until the value is under 1024 or the unit reaches TB; e.g. 3145728 bytes
        // is 3072 KB, then 3.0 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // new BigDecimal(double) keeps the exact binary value, and HALF_UP to two places gives
        // text such as 1.50.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
