/*
 * Recursively deletes a path, children first, because File.delete fails on a folder that still has
 * contents.
 */
package com.lorvonix.store.utils;

import java.io.File;

/**
 * Deletes a folder with everything in it.
 */
public class DeleteFileUtil {

    public static boolean deleteDirectory(String path) {
        if (path == null) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Child results are ignored; if any child remains, the parent's delete fails and
                // the method returns false.
                delete(child);
            }
        }
        return file.delete();
    }
}
