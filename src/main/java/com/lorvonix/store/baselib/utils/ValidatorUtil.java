/*
 * Checks phone numbers against one fixed mobile-number pattern.
 */
package com.lorvonix.store.baselib.utils;

import java.util.regex.Pattern;

/**
 * Input checks.
 */
public class ValidatorUtil {

    /** A mainland mobile number: 11 digits, starting with 1 and then 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean mobileValidate(String phone) {
        // Surrounding spaces are trimmed before matching, and null returns false instead of
        // throwing.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
