/*
 * Converts each character of a string to a pinyin initial by encoding it in GB2312 and finding the
 * range its code falls in. ASCII, and characters outside the level-1 range, pass through
 * unchanged. A lazily created singleton serves all callers, though it holds no state.
 */
package com.lorvonix.store.baselib.utils;

import java.nio.charset.Charset;

/**
 * Chinese text to the first letters of its pinyin, for grouping brands by letter. Uses the
 * GB2312 level-1 table, whose characters are ordered by pinyin; others are kept as they are.
 */
public class CharacterParser {

    /** GB2312 codes where each initial starts; i, u and v start no syllable. */
    private static final int[] STARTS = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
            48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
            52980, 53689, 54481};
    /**
     * 23 letters, one for each entry of STARTS; the two arrays must keep the same length and
     * order.
     */
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    /**
     * Codes from here up lie past the level-1 table and are returned unmapped.
     */
    private static final int END = 55290;
    private static final Charset GB2312 = Charset.forName("GB2312");

    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The pinyin initial of each common (GB2312 level-1) character, e.g. "手提包" gives "stb"; other characters, and "Coach", stay as they are. */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        // null gives "", as an empty string does.
        if (chs == null) {
            return "";
        }
        for (int i = 0; i < chs.length(); i++) {
            sb.append(firstLetter(chs.charAt(i)));
        }
        return sb.toString();
    }

    private char firstLetter(char c) {
        // ASCII, including Latin letters and digits, is returned unchanged without encoding.
        if (c < 128) {
            return c;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // A character GB2312 cannot encode comes back as a single replacement byte, so anything
        // other than a two-byte result is kept as it is.
        if (bytes.length != 2) {
            return c;
        }
        // Joins the two bytes big-endian into one unsigned code; the & 0xff stops sign extension
        // of bytes above 127.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < STARTS[0] || code >= END) {
            return c;
        }
        // Scans from the last start downwards, so the first start not above code marks its range;
        // e.g. 45300 lies between 45253 and 45761 and gives b.
        for (int i = STARTS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
