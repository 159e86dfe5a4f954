/*
 * Formats a Date as year-month-day text, making a fresh formatter on each call because
 * SimpleDateFormat is not thread-safe.
 */
package com.lorvonix.store.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text.
 */
public class DateUtils {

    /** The day of the date, e.g. "1990-05-01". */
    public static String date2StringByDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
