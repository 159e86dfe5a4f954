/*
 * Holds date-time pattern strings written in the yyyy/MM/dd/HH/mm/ss letter form, and an enum of
 * fixed durations in milliseconds. Nothing here computes anything, so callers read the constants
 * directly.
 */
package com.lorvonix.store.common;

/**
 * Date patterns used with TimeUtil, and common durations in milliseconds.
 */
public class TimeConstant {

    /**
     * Each field name mirrors its pattern, with underscores or letters in place of separators that
     * identifiers cannot hold. The Text patterns embed Chinese unit characters as literal text
     * between the fields.
     */
    public static class TimeFormat {
        public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
        public static final String yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
        public static final String yyyy_MM_dd = "yyyy-MM-dd";
        public static final String yyyyiMMidd = "yyyy.MM.dd";
        public static final String MM_dd_HH_mm_ss = "MM-dd-HH-mm-ss";
        public static final String HHmm = "HH:mm";
        public static final String HHMM = "HH:mm";
        /**
         * MMSS is minutes and seconds, not month and seconds, despite the capitals.
         */
        public static final String MMSS = "mm:ss";
        public static final String SimpleMMDD = "MM.dd";
        public static final String TextMMDD = "MM月dd日";
        public static final String TextMMDDHHss = "MM月dd日HH:mm";
        public static final String TextYYYY = "yyyy年MM月dd日";
        public static final String TextYYYYMM = "yyyy年MM月";
    }

    /**
     * Each constant carries its length in milliseconds, read through the public miliseconds field.
     */
    public enum Miliseconds {
        /**
         * The L suffix makes the product a long; TwoMinutes is 2 × 60 × 1000 = 120000.
         */
        TwoMinutes(2 * 60 * 1000L),
        TenMinutes(10 * 60 * 1000L),
        OneHour(60 * 60 * 1000L);

        public final long miliseconds;

        Miliseconds(long miliseconds) {
            this.miliseconds = miliseconds;
        }
    }
}
