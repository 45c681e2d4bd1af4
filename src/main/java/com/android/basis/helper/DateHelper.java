/*
 * Converts numeric timestamps and date strings. The number of characters in a number's text
 * decides its unit: fewer than 10 is rejected, exactly 10 is treated as seconds and multiplied by
 * 1000, and more is taken as milliseconds. getTimeRange turns a timestamp into relative text using
 * fixed second thresholds with 30-day months and 360-day years. getWeeHoursTimestamp gives the
 * milliseconds from a moment to the following day's zeroed time, using the default time zone.
 */
package com.android.basis.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class DateHelper {
    private final static int DATE_SECONDS_OF_1MINUTE = 60;
    private final static int DATE_SECONDS_OF_30MINUTES = 30 * DATE_SECONDS_OF_1MINUTE;
    private final static int DATE_SECONDS_OF_1HOUR = 60 * DATE_SECONDS_OF_1MINUTE;
    private final static int DATE_SECONDS_OF_1DAY = 24 * DATE_SECONDS_OF_1HOUR;
    private final static int DATE_SECONDS_OF_15DAYS = DATE_SECONDS_OF_1DAY * 15;
    private final static int DATE_SECONDS_OF_30DAYS = DATE_SECONDS_OF_1DAY * 30;
    private final static int DATE_SECONDS_OF_6MONTHS = DATE_SECONDS_OF_30DAYS * 6;
    /**
     * Twelve 30-day months make 31,104,000 seconds, which fits in an int.
     */
    private final static int DATE_SECONDS_OF_1YEAR = DATE_SECONDS_OF_30DAYS * 12;

    /**
     * 格式化日期
     *
     * @param time 时间戳
     * @return 2019-10-19 20:43:00
     */
    public static String formatDate(Number time) {
        return formatDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 格式化日期
     *
     * @param time  时间戳
     * @param style 输出格式
     * @return 2019-10-19 20:43:00
     */
    public static String formatDate(Date time, String style) {
        // A null Date, or one whose getTime is below 10, gives an empty string; otherwise its
        // milliseconds go through the Number overload.
        return time != null && time.getTime() >= 10 ? formatDate(time.getTime(), style) : "";
    }

    /**
     * 格式化日期
     *
     * @param time  时间戳
     * @param style 输出格式
     * @return 2019-10-19 20:43:00
     */
    public static String formatDate(Number time, String style) {
        // Counts characters of toString, so a minus sign counts. 123 gives "", 1575091245 (10
        // digits) is read as seconds, and 1575091245000 as milliseconds.
        if (time.toString().length() < 10)
            return "";
        try {
            long timer = time.toString().length() > 10 ? time.longValue() : time.longValue() * 1000;
            // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
            // An invalid pattern throws IllegalArgumentException, which is caught and gives "".
            return new SimpleDateFormat(style, Locale.getDefault()).format(timer);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 返回离现在多久的字符串
     *
     * @param timestamp 时间戳
     * @return 离现在多久的字符串
     */
    public static String getTimeRange(String timestamp) {
        // An unparsable or empty timestamp leaves date null, so specialTime is 0 and the answer
        // counts years since 1970.
        Date date = findDateByTimestamp(timestamp);
        long nowTime = new Date(System.currentTimeMillis()).getTime();
        long specialTime = null == date ? 0 : date.getTime();

        // Seconds between now and the date. A future date gives a negative diff and so falls into
        // the first branch. For example, 5400 s passes the 1-minute, 30-minute and 1-hour checks,
        // then 5400/3600 gives "1小时前".
        int diff = (int) ((nowTime - specialTime) / 1000);
        if (diff < DATE_SECONDS_OF_1MINUTE) {
            return "刚刚";
        }
        if (diff < DATE_SECONDS_OF_30MINUTES) {
            return (diff / DATE_SECONDS_OF_1MINUTE) + "分钟前";
        }
        if (diff < DATE_SECONDS_OF_1HOUR) {
            return "半小时前";
        }
        if (diff < DATE_SECONDS_OF_1DAY) {
            return (diff / DATE_SECONDS_OF_1HOUR) + "小时前";
        }
        if (diff < DATE_SECONDS_OF_15DAYS) {
            return (diff / DATE_SECONDS_OF_1DAY) + "天前";
        }
        if (diff < DATE_SECONDS_OF_30DAYS) {
            return "半个月前";
        }
        if (diff < DATE_SECONDS_OF_6MONTHS) {
            // For example, 45 days is 3,888,000 s, which is at least 30 days but under 6 months,
            // so 45/30 gives "1月前".
            return (diff / DATE_SECONDS_OF_30DAYS) + "月前";
        }
        if (diff < DATE_SECONDS_OF_1YEAR) {
            return "半年前";
        }
        return (diff / DATE_SECONDS_OF_1YEAR) + "年前";
    }


    /**
     * 时间戳转时间, 使用 yyyy-MM-dd HH:mm:ss 时间格式, 并使用 Locale.getDefault() 作为转换参数
     *
     * @param date (Timestamp 类型) 如：1575091245 或 Date 类型
     * @return 2019-10-19 20:49:20
     */
    public static Date findDateByTimestamp(String date) {
        return findDateByTimestamp(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间戳转时间, 使用 Locale.getDefault() 作为转换参数
     *
     * @param date   (Timestamp 类型) 如：1575091245 或 Date 类型
     * @param format 时间格式化
     * @return 2019-10-19 20:49:20
     */
    public static Date findDateByTimestamp(String date, String format) {
        // A digit-only string is formatted with the pattern and parsed back, which drops any
        // precision the pattern lacks; the default pattern loses milliseconds. Any other string is
        // parsed directly. A ParseException prints its stack trace and null is returned.
        if (TextHelper.isNotEmpty(date)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
            try {
                if (Pattern.compile("^[0-9]*$").matcher(date).find()) {
                    final String formatDate = simpleDateFormat.format(date.length() > 10 ? Long.parseLong(date) : Long.parseLong(date) * 1000);
                    return simpleDateFormat.parse(formatDate);
                }
                return simpleDateFormat.parse(date);
            } catch (ParseException parseException) {
                parseException.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取当前时间戳(毫秒)到次日的时间
     *
     * @return 当前时间戳(毫秒)到次日零点的时间间隔
     */
    public static long getWeeHoursTimestamp() {
        return getWeeHoursTimestamp(System.currentTimeMillis());
    }

    /**
     * 获取当前时间戳(毫秒)到次日的时间
     *
     * @param millis 当前时间戳
     * @return 当前时间戳(毫秒)到次日零点的时间间隔
     */
    public static long getWeeHoursTimestamp(long millis) {
        return getWeeHoursTimestamp(Calendar.HOUR_OF_DAY, millis);
    }

    /**
     * 获取到次日指定时刻的时间间隔
     *
     * @param field  需置零的 Calendar 字段, 如 Calendar.HOUR_OF_DAY
     * @param millis 当前时间戳
     * @return 次日该时刻与 millis 的差值(毫秒)
     */
    public static long getWeeHoursTimestamp(int field, long millis) {
        // Moves forward one day, then zeroes the given field along with minute, second and
        // millisecond. For example, 23:30:00.000 maps to the next 00:00 with HOUR_OF_DAY, giving
        // 1,800,000 ms.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(field, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - millis;
    }
}
