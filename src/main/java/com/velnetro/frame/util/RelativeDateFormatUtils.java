/*
 * Turns a past moment into a short Chinese relative-time label such as "5分钟前". The moment is given
 * either as "yyyy-MM-dd HH:mm:ss" text read as GMT+8, or as epoch milliseconds. Both format
 * overloads subtract the moment from the current clock and walk the same ladder of thresholds:
 * seconds, minutes, hours, "昨天", days, months, years. The private to* helpers reach each unit by
 * chained integer division from milliseconds, so every figure is truncated, never rounded.
 */
package com.velnetro.frame.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RelativeDateFormatUtils {
    /**
     * 一分钟
     */
    private static final long ONE_MINUTE = 60 * 1000;
    /**
     * 一小时
     */
    private static final long ONE_HOUR = 60 * 60 * 1000;
    /**
     * 一天
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000;
    /**
     * 一周
     */
    private static final long ONE_WEEK = 7 * 24 * 60 * 60 * 1000;

    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_YEAR_AGO = "年前";

    /**
     * 返回文字描述的日期
     * @param dates 格式为 yyyy-MM-dd HH:mm:ss 的时间
     * @return
     */
    public static String format(String dates){
        // The GMT+8 zone fixes how the text is read, whatever the device's own zone is. A new
        // formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = null;
        try {
            date = format.parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        // Every branch clamps a count of 0 or below up to 1. A future moment, or one less than a
        // second ago, prints "1秒前". Example: diff 90,000 ms gives toMinutes 90,000/1000/60 = 1, so
        // "1分钟前".
        if (diff < ONE_MINUTE) {
            r = (toSeconds(diff));
            return (r<=0?1:r) + ONE_SECOND_AGO;
        }
        // Minutes are shown only up to 45. From 45 minutes up to a day, hours are shown. Example:
        // 50 minutes truncates to 0 hours, which is clamped to "1小时前".
        if (diff < 45 * ONE_MINUTE) {
            r = toMinutes(diff);
            return (r<=0?1:r) + ONE_MINUTE_AGO;
        }
        if (diff < ONE_DAY) {
            r = toHours(diff);
            return (r<=0?1:r) + ONE_HOUR_AGO;
        }
        // "昨天" means 24 to 48 hours elapsed, not the previous calendar day.
        if (diff < ONE_DAY * 2) {
            return "昨天";
        }
        if (diff < ONE_DAY * 30) {
            r = toDays(diff);
            return (r<=0?1:r) + ONE_DAY_AGO;
        }
        // Months are 30-day blocks, so 335 days gives 11. At 336 days toYears gives 336/365 = 0,
        // which is clamped to "1年前".
        if (diff < ONE_DAY * 336) {
            r = toMonths(diff);
            return (r<=0?1:r) + ONE_MONTH_AGO;
        }
        r = toYears(diff);
        return (r<=0?1:r) + ONE_YEAR_AGO;
    }

    /**
     * 返回文字描述的日期
     * @param time 毫秒时间戳
     * @return
     */
    public static String format(Long time){
        // The same ladder as the text overload, driven by an epoch-millisecond timestamp.
        long diff = new Date().getTime() - time;
        long r = 0;
        if (diff < ONE_MINUTE) {
            r = (toSeconds(diff));
            return (r<=0?1:r) + ONE_SECOND_AGO;
        }
        if (diff < 45 * ONE_MINUTE) {
            r = toMinutes(diff);
            return (r<=0?1:r) + ONE_MINUTE_AGO;
        }
        if (diff < ONE_DAY) {
            r = toHours(diff);
            return (r<=0?1:r) + ONE_HOUR_AGO;
        }
        if (diff < ONE_DAY * 2) {
            return "昨天";
        }
        if (diff < ONE_DAY * 30) {
            r = toDays(diff);
            return (r<=0?1:r) + ONE_DAY_AGO;
        }
        if (diff < ONE_DAY * 336) {
            r = toMonths(diff);
            return (r<=0?1:r) + ONE_MONTH_AGO;
        }
        r = toYears(diff);
        return (r<=0?1:r) + ONE_YEAR_AGO;
    }

    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toDays(date) / 365L;
    }
}
