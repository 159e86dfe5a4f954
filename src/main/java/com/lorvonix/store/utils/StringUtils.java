/*
 * Null-tolerant string checks, plus conversion between a comma-joined text of image urls and a
 * list. stringToList and getImageUrl undo each other for urls that contain no comma.
 */
package com.lorvonix.store.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers; comment image lists travel as one comma-separated text.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    /** Null becomes "". */
    public static String newString(String s) {
        return s == null ? "" : s;
    }

    /** Splits "a,b,c" into its non-empty parts; null or empty gives an empty list. */
    public static List<String> stringToList(String s) {
        List<String> list = new ArrayList<>();
        if (isEmpty(s)) {
            return list;
        }
        // Example: " a, ,b," splits into [" a"," ","b"], since split drops the trailing empty
        // part. Trimming and skipping blanks then gives ["a","b"].
        for (String part : s.split(",")) {
            if (part.trim().length() > 0) {
                list.add(part.trim());
            }
        }
        return list;
    }

    public static ArrayList<String> listToArray(List<String> list) {
        // Always returns a new ArrayList, so the caller can change it without touching the given
        // list.
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }

    /** Joins image urls with commas, the reverse of stringToList. */
    public static String getImageUrl(List<String> images) {
        StringBuilder sb = new StringBuilder();
        if (images != null) {
            for (String image : images) {
                if (isEmpty(image)) {
                    continue;
                }
                // A comma goes in only before a url that follows one already written. Skipped
                // empty entries therefore leave no doubled or leading comma: ["a","","b"] gives
                // "a,b".
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(image);
            }
        }
        return sb.toString();
    }
}
