/*
 * Formats and parses dates, works out day boundaries in the device's default time zone, and lists
 * the fixed reservation slots. getNowTime shifts device time by a stored offset. next0Day and
 * next24Day are built from getOneDayStartTime plus DAY.
 */
package com.lorvonix.store.utils;

import android.content.Context;

import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.networkapi.entity.ReservationPeriod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date formatting, server-corrected "now", day boundaries and the return-reservation periods.
 */
public class TimeUtil {

    /**
     * 86,400,000 ms; the L makes the multiplication long from the first factor.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1. SUNDAY is 1, so index 0 holds Sunday.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Formats epoch milliseconds with the given SimpleDateFormat pattern. */
    public static String formatDate(long time, String pattern) {
        // A new SimpleDateFormat is created per call because instances are not thread-safe.
        // Locale.CHINA fixes the month and weekday names that patterns such as "EEE" produce.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Parses text with the pattern; null when it does not match. */
    public static Date parseDate(String text, String pattern) {
        try {
            // parse reads from the start of the text and ignores any characters after a match.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date strToDate(long time) {
        return new Date(time);
    }

    /**
     * The device time corrected by the difference to the server clock that AdvertActivity
     * stores under "TimeDifference" (device minus server).
     */
    public static long getNowTime(Context context) {
        // Example: device at 10:00:05 and a stored difference of 5000 gives 10:00:00. When no
        // difference is stored, the default 0 leaves device time unchanged.
        return System.currentTimeMillis() - SpUtils.getLong(context, "TimeDifference", 0L);
    }

    /** Start of the given day at 00:00:00.000. */
    public static Calendar getOneDayStartTime(long time) {
        // Clearing the fields one by one in the default time zone gives local midnight of that
        // date.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The coming midnight, i.e. the start of tomorrow. */
    public static long next0Day() {
        // Example: at 14:00 on some day, the start of that day plus DAY gives 00:00 of the next
        // day.
        return getOneDayStartTime(System.currentTimeMillis()).getTimeInMillis() + DAY;
    }

    /** The last millisecond of tomorrow. */
    public static long next24Day() {
        // Continuing the example: next-day 00:00 plus DAY − 1 is 23:59:59.999 of that next day.
        return next0Day() + DAY - 1;
    }

    /** The weekday of the time, e.g. "周三". */
    public static String getWeek(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Remaining days of a time gap in milliseconds: "今日到期" under a day, "" once passed. */
    public static String showLeftDay(long timeDiff) {
        if (timeDiff <= 0) {
            return "";
        }
        // Integer division rounds down. Examples: 90,000,000 ms gives "剩余1天", 3,600,000 gives
        // "今日到期", and 0 or less gives "".
        if (timeDiff < DAY) {
            return "今日到期";
        }
        return "剩余" + (timeDiff / DAY) + "天";
    }

    /** The bookable two-hour return periods of a day, 9:00 to 21:00. */
    public static List<ReservationPeriod> getPeriods() {
        List<ReservationPeriod> periods = new ArrayList<>();
        // Hours 9, 11, …, 19 give six periods, from 9–11 to 19–21. The bound stops before 21, so
        // no period runs past 21:00.
        for (int hour = 9; hour < 21; hour += 2) {
            ReservationPeriod period = new ReservationPeriod();
            period.setStartHour(hour);
            period.setEndHour(hour + 2);
            periods.add(period);
        }
        return periods;
    }
}
