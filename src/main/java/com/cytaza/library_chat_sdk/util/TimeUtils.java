/*
 * Computes day boundaries relative to the current clock and formats epoch milliseconds. All four
 * boundary methods reuse one static Calendar, resetting it to now before setting its fields. The
 * yesterday methods take today's boundary and subtract a fixed 24 hours. isToday and isYesterday
 * compare a timestamp against these bounds.
 */
package com.cytaza.library_chat_sdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static Calendar calendar = Calendar.getInstance();
    /**
     * The fixed 86,400,000 ms that the yesterday methods subtract.
     */
    private static long dayMillis = 24 * 60 * 60 * 1000L;

    public static long getTodayEndMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTime(new Date(currentTimeMillis));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 23, 59, 59);
        return calendar.getTimeInMillis();
    }

    public static long getTodayStartMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTime(new Date(currentTimeMillis));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    public static long getYesterdayEndMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTime(new Date(currentTimeMillis));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 23, 59, 59);
        return calendar.getTimeInMillis() - dayMillis;
    }

    /**
     * Example: called at 14:30 on the 10th, the calendar is set to the 10th at 00:00:00, and
     * subtracting dayMillis gives the 9th at 00:00:00.
     */
    public static long getYesterdayStartMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTime(new Date(currentTimeMillis));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, 0, 0, 0);
        return calendar.getTimeInMillis() - dayMillis;
    }

    public static boolean isToday(long timeMillis) {
        return timeMillis >= TimeUtils.getTodayStartMillis() && timeMillis < TimeUtils.getTodayEndMillis();
    }

    public static boolean isYesterday(long timeMillis) {
        return timeMillis >= TimeUtils.getYesterdayStartMillis() && timeMillis <= TimeUtils.getYesterdayEndMillis();
    }

    /**
     * Builds a new SimpleDateFormat on each call in the default locale; format takes the long
     * boxed as a Long and reads it as epoch milliseconds.
     */
    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(timeMillis);
    }
}
