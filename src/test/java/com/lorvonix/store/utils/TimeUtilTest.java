/*
 * Checks TimeUtil's formatting, parsing, weekday names, day boundaries and days-left labels. at
 * builds instants in the JVM's default time zone, and the expected strings assume TimeUtil formats
 * in that zone too; only the boundary test reads the real clock.
 */
package com.lorvonix.store.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvonix.store.common.TimeConstant.TimeFormat;

import org.junit.Test;

import java.util.Calendar;

/** Dates, day boundaries and days left as orders, coupons and flash sales show them. */
public class TimeUtilTest {

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    private static long at(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear zeroes the milliseconds and every other field that getInstance filled from the
        // current time, so at gives exact second boundaries.
        c.clear();
        // Calendar months count from 0, hence month - 1: at(2024, 3, 6, …) is 6 March.
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    @Test
    public void datesFormatAndParseWithTheAppPatterns() {
        long t = at(2024, 3, 6, 14, 7, 9);
        assertEquals("2024-03-06 14:07:09", TimeUtil.formatDate(t, TimeFormat.yyyy_MM_dd_HH_mm_ss));
        assertEquals("2024.03.06", TimeUtil.formatDate(t, TimeFormat.yyyyiMMidd));
        assertEquals("03月06日", TimeUtil.formatDate(t, TimeFormat.TextMMDD));
        assertEquals("14:07", TimeUtil.formatDate(t, TimeFormat.HHmm));
        // ReturnInfoActivity joins a day and a "start-end" slot side and parses it back.
        assertEquals(at(2024, 3, 6, 9, 0, 0),
                TimeUtil.parseDate("2024-03-06 09:00", TimeFormat.yyyy_MM_dd_HH_mm).getTime());
        // Text that doesn't match the pattern gives null rather than an exception.
        assertNull(TimeUtil.parseDate("tomorrow", TimeFormat.yyyy_MM_dd_HH_mm));
        assertEquals("周三", TimeUtil.getWeek(t));
        // 6 March 2024 is a Wednesday and 10 March is a Sunday; the last second of the day still
        // counts as Sunday.
        assertEquals("周日", TimeUtil.getWeek(at(2024, 3, 10, 23, 59, 59)));
    }

    @Test
    public void dayBoundariesSplitTodayFromTomorrowForTheSaleLabels() {
        long now = System.currentTimeMillis();
        long next0 = TimeUtil.next0Day();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(next0);
        assertEquals(0, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, c.get(Calendar.MINUTE));
        assertEquals(0, c.get(Calendar.MILLISECOND));
        // next0Day is the coming midnight, so it lies after now and at most a day ahead; the extra
        // hour allows for a 25-hour daylight-saving day.
        assertTrue(next0 > now && next0 - now <= DAY + HOUR);
        // next24Day is the last millisecond before the midnight that follows next0Day.
        assertEquals(next0 + DAY - 1, TimeUtil.next24Day());
        // getOneDayStartTime moves any instant back to 00:00:00 of its day; 23:59:59 is the
        // farthest case.
        assertEquals(at(2024, 3, 6, 0, 0, 0),
                TimeUtil.getOneDayStartTime(at(2024, 3, 6, 23, 59, 59)).getTimeInMillis());
    }

    @Test
    public void couponsShowDaysLeftUntilExpiry() {
        // Remaining time below zero gives an empty label and less than a day gives the today
        // label; whole days are counted and the rest is dropped, so 3 days 5 hours shows 3.
        assertEquals("", TimeUtil.showLeftDay(-HOUR));
        assertEquals("今日到期", TimeUtil.showLeftDay(HOUR));
        assertEquals("剩余1天", TimeUtil.showLeftDay(DAY));
        assertEquals("剩余3天", TimeUtil.showLeftDay(3 * DAY + 5 * HOUR));
    }
}
