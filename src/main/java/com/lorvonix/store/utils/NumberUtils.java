/*
 * Turns a numeric string into an int, giving 0 for null or empty input.
 */
package com.lorvonix.store.utils;

public class NumberUtils {
    public static int getStringToInt(String stringResponse) {
        int score = 0;
        if (!org.apache.commons.lang.StringUtils.isEmpty(stringResponse)) {
            // Non-numeric text throws NumberFormatException here.
            score = Integer.valueOf(stringResponse);
        }
        return score;
    }
}
