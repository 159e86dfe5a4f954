/*
 * Static string helpers that accept null: HTML to Spanned, case mapping independent of locale,
 * random text from a character set, and thin emptiness and equality checks.
 */
package com.lorvonix.store.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;
import java.util.Random;

/**
 * Text helpers: HTML rendering, case changes and random codes.
 */
public class TextUtils {

    /** Renders simple HTML (font colors, line breaks); null gives an empty text. */
    @SuppressWarnings("deprecation")
    public static Spanned getHtml(String html) {
        String s = html == null ? "" : html;
        // From Nougat, fromHtml needs a mode. FROM_HTML_MODE_LEGACY keeps the behaviour of the
        // deprecated call used on older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(s);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // Two nulls count as equal; otherwise the contents are compared character by character.
        return android.text.TextUtils.equals(a, b);
    }

    /** A text of the given length drawn at random from the given characters. */
    public static String generateString(Random random, String characters, int length) {
        // characters must be non-empty, because random.nextInt(0) throws IllegalArgumentException.
        // Example: characters "ab" with length 3 could give "bab"; length 0 gives "".
        char[] text = new char[length];
        for (int i = 0; i < length; i++) {
            text[i] = characters.charAt(random.nextInt(characters.length()));
        }
        return new String(text);
    }

    public static String getUpperCase(String s) {
        // Locale.ROOT avoids language-specific mappings, such as the Turkish dotted i, that the
        // device locale could apply.
        return s == null ? "" : s.toUpperCase(Locale.ROOT);
    }

    public static String getLowerCase(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
