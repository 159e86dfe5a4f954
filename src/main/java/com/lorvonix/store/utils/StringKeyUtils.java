/*
 * Cuts the pass key out of shared text and splits it into a product id and a code. getPassKey
 * takes the text between the first two marks, and getKeyId and getKeyCode split that result at
 * "|".
 */
package com.lorvonix.store.utils;

/**
 * Reads the bag pass phrase shared from a product page, "￥" + productId + "|" + code + "|￥",
 * out of copied text.
 */
public class StringKeyUtils {

    private static final String MARK = "￥";

    /** The "productId|code|" part between the two marks, or "" when the text has none. */
    public static String getPassKey(String text) {
        if (text == null) {
            return "";
        }
        int start = text.indexOf(MARK);
        int end = start < 0 ? -1 : text.indexOf(MARK, start + 1);
        if (end < 0) {
            return "";
        }
        // Example: "x￥88|ab3|￥y" gives "88|ab3|". split then yields ["88","ab3"], because
        // String.split drops the trailing empty part, so the id is "88" and the code "ab3". A key
        // without "|" gives one part, and both getters then return "".
        return text.substring(start + 1, end);
    }

    public static String getKeyId(String key) {
        String[] parts = split(key);
        return parts.length > 1 ? parts[0] : "";
    }

    public static String getKeyCode(String key) {
        String[] parts = split(key);
        return parts.length > 1 ? parts[1] : "";
    }

    private static String[] split(String key) {
        return key == null ? new String[0] : key.split("\\|");
    }
}
