/*
 * Formats epoch-millisecond timestamps into Chinese display strings and parses date text back,
 * using SimpleDateFormat and Calendar in the device's default time zone and locale. The relative
 * formatter getTime runs a cascade of window checks (within a minute, within an hour, same
 * calendar day, previous calendar day) and falls back to an absolute format. Those window checks
 * are also public on their own. Other helpers shift the current time by a Calendar field, convert
 * strings to Date or timestamps, and render a countdown duration. Everything is static, and the
 * only shared state is the one SimpleDateFormat used by getDefaultTime.
 */
package com.alrevik.chho.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatUtil {

    /**
     * Only this value selects the short form in getTime(long, int); any other int gives the same
     * text as getTime(long).
     */
    public static final int SHORT_TIME = 0x0001;

    public static final String YYYYMMDD = "yyyy-MM-dd";
    public static final String MMDD = "MM-dd";
    public static final String YYYYMMDDHHmmss = "yyyy-MM-dd HH:mm:ss";

    private static final String HHmm = "HH:mm";
    private static final String YYYYMMDDHHmm = "yyyy-MM-dd HH:mm";

    private static final String TODAY = "今天";
    private static final String YESTERDAY = "昨天";

    /**
     * Index 0 is Sunday so that Calendar.DAY_OF_WEEK (Sunday = 1 through Saturday = 7) minus one
     * maps straight onto this array.
     */
    private static final String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Shared by getDefaultTime, which is what makes isInOneMinute(long, long) compare at minute
     * precision.
     */
    private static SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * @param formatType 为 SHORT_TIME 时显示简短格式（今天的时分、昨天或星期），否则同 getTime(time)
     */
    public static String getTime(long time, int formatType) {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        String dateStr = "";
        Date date = new Date(time);

        if (formatType != SHORT_TIME) {
            dateStr = getTime(time);
        } else {
            try {
                // Branches are tried in order: a time on today's date shows only HH:mm, the
                // previous calendar day shows the yesterday label, and anything else, earlier or
                // later, shows its weekday, e.g. a timestamp three days back that fell on a Monday
                // gives 周一.
                if (isInToday(time)) {
                    String timeStr = getCustomTime(HHmm, time);
                    dateStr = timeStr;
                } else if (isInYesterday(time)) {
                    dateStr = YESTERDAY;
                } else {
                    calendar.setTime(date);
                    int weekNum = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if (weekNum < 0) {
                        weekNum = 0;
                    }
                    dateStr = weeks[weekNum];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dateStr;
    }

    public static String getTime(long time) {
        long now = System.currentTimeMillis();
        String dateStr = "";
        try {
            // Order matters because the one-minute and one-hour windows are tested before the
            // calendar-day checks, so at 00:20 a time from 23:50 the previous night reads as
            // 30分钟以前 rather than yesterday. Future timestamps fail both windows because their
            // difference is negative.
            if (isInOneMinute(time)) {
                dateStr = "刚刚";
            } else if (isInOneHour(time)) {
                // Counts whole minutes, truncated: a 150,000 ms difference gives 150000 / 60000 =
                // 2, so the text is 2分钟以前.
                dateStr = Integer.valueOf((int) ((now - time) / (60 * 1000))) + "分钟以前";
            } else if (isInToday(time)) {
                String timeStr = getCustomTime(HHmm, time);
                dateStr = TODAY + " " + timeStr;
            } else if (isInYesterday(time)) {
                String timeStr = getCustomTime(HHmm, time);
                dateStr = YESTERDAY + " " + timeStr;
            } else {
                dateStr = getDefaultTime(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    public static boolean isInOneMinute(long time) {
        long value = System.currentTimeMillis() - time;

        // Half-open window [0, 60 s); a timestamp in the future gives a negative value and is
        // rejected.
        return ((value < (60 * 1000)) && (value >= 0));
    }

    public static boolean isInOneMinute(long time1, long time2) {
        // True when both times format to the same yyyy-MM-dd HH:mm text, i.e. the same clock
        // minute, not merely within 60 s of each other, so 12:00:59 and 12:01:00 give false.
        return (getDefaultTime(time1)).equals(getDefaultTime(time2));
    }

    public static boolean isInOneHour(long time) {
        long value = System.currentTimeMillis() - time;

        return ((value < (60 * 60 * 1000)) && (value >= 0));
    }

    /**
     * Rolling 24-hour window counted back from now, unlike isInToday, which compares calendar
     * dates.
     */
    public static boolean isIn24Hours(long time) {
        long value = System.currentTimeMillis() - time;

        return ((value < (60 * 60 * 24 * 1000)) && (value >= 0));
    }

    public static boolean isInToday(long time) {
        // Tests for the same day by comparing yyyy-MM-dd strings, so a time later today also
        // counts.
        String date = getCustomTime(YYYYMMDD, time);
        String today = getCustomTime(YYYYMMDD, System.currentTimeMillis());

        if (today.equals(date)) {
            return true;
        }
        return false;
    }

    public static boolean isIn48Hours(long time) {
        long value = System.currentTimeMillis() - time;

        // True only when the time lies between 24 and 48 hours before now; the most recent 24
        // hours are excluded.
        return ((value < (60 * 60 * 24 * 1000 * 2)) && (value >= 60 * 60 * 24 * 1000));
    }

    public static boolean isInYesterday(long time) {
        long currentTime;
        try {
            String today = getCustomTime(YYYYMMDD, System.currentTimeMillis());
            // Formatting today and parsing it back yields local midnight at the start of today.
            // The value below then measures how far before that midnight the time lies, so [0, 24
            // h) covers the previous calendar day. Example: 3 hours before midnight gives
            // 10,800,000, inside the range.
            currentTime = new SimpleDateFormat(YYYYMMDD).parse(today).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        long value = currentTime - time;

        return (value < (60 * 60 * 24 * 1000) && (value >= 0));
    }


    public static String getDefaultTime(long time) {
        // Zero is treated as no time and returns an empty string instead of the epoch's text.
        if (0 == time) {
            return "";
        }

        Date reportTime = new Date(time);
        return defaultDateFormat.format(reportTime);
    }

    public static String getCustomTime(String format, long time) {
        try {
            // A new formatter is built per call. An invalid pattern throws
            // IllegalArgumentException, which is caught below so the method returns an empty
            // string.
            return new SimpleDateFormat(format).format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int weekNum = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekNum < 0) {
            weekNum = 0;
        }
        return weeks[weekNum];
    }

    public static String getWeek(long date) {
        Date d = new Date(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int weekNum = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekNum < 0) {
            weekNum = 0;
        }
        return weeks[weekNum];
    }

    /**
     * 得到某个特定日期字符串
     * @param calendarFlag 指定某个日期的Calendar的常量字段
     * @param amount 指定字段增加或减少的数量
     * @param formatStr 设置需要转换的时间格式
     */
    public static String getSpecialDateStr(int calendarFlag, int amount, String formatStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add carries into larger fields, e.g. Calendar.DAY_OF_MONTH with -1 and
        // yyyy-MM-dd yields yesterday's date even across a month boundary.
        calendar.add(calendarFlag, amount);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 得到某个特定日期时间戳
     * @param amount 指定字段增加或减少的数量
     * @param currentTime 原始时间戳
     */
    public static long getSpecialTimestamp(int calendarFlag, int amount, long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        // Applies the same shift to a given timestamp; with Calendar.MONTH and +1, a day of month
        // that the next month lacks is clamped to that month's last day.
        calendar.add(calendarFlag, amount);
        Date date = calendar.getTime();
        return date.getTime();
    }

    /**
     * 得到某个特定日期时间戳
     * @param amount 指定字段增加或减少的数量
     */
    public static long getSpecialTimestamp(int calendarFlag, int amount) {
        return getSpecialTimestamp(calendarFlag, amount, System.currentTimeMillis());
    }

    /**
     * 根据字符类型的时间格式，将字符类型的时间转换为Date类型
     */
    public static Date strToDate(String str, String formatStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
        // Stays null when the text does not match formatStr, so callers must check for null.
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 根据字符类型的时间格式，将字符类型的时间转换为时间戳类型
     */
    public static long strToTimestamp(String str, String formatStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();

        }
        // Reached only when parsing fails, so 0 signals unparseable text.
        return 0;
    }

    /**
     * Selects the countdown text: ALL keeps every unit down to seconds, and DAY_MINUTE cuts the
     * string after the minute unit.
     */
    public static enum TimeLeft {
        ALL,
        DAY_MINUTE
    }

    public static String formatDateTimeLeft(long timeLeftMillis, TimeLeft timeLeftType) {
        // Splits the duration into whole days, hours within the day, minutes within the hour and
        // seconds within the minute. For example, 90,061,000 ms gives 90061 s, that is 1 day, 1
        // hour, 1 minute and 1 second, shown as 1天1小时1分钟1秒.
        long secondTotal = timeLeftMillis / 1000;
        long day = secondTotal / (24 * 3600);
        long hour = secondTotal % (24 * 3600) / 3600;
        long minute = secondTotal % 3600 / 60;
        long second = secondTotal % 60;

        String timeStr = "";
        if (day > 0) {
            timeStr = day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
        } else if (hour > 0) {
            // When hours are present and the minutes are zero, ALL leaves the minute segment out
            // entirely; DAY_MINUTE keeps 0分钟 so the cut below finds it.
            if (minute == 0 && timeLeftType == TimeLeft.ALL) {
                timeStr = hour + "小时" + second + "秒";
            } else {
                timeStr = hour + "小时" + minute + "分钟" + second + "秒";
            }
        } else if (minute > 0) {
            timeStr = minute + "分钟" + second + "秒";
        } else {
            timeStr = second + "秒";
        }
        switch (timeLeftType) {
            case DAY_MINUTE:
                // Cuts after the first 钟, dropping seconds, so 1天1小时1分钟1秒 becomes 1天1小时1分钟. Under
                // a minute the text has no 钟, indexOf returns -1 and the result is an empty
                // string.
                timeStr = timeStr.substring(0, timeStr.indexOf("钟") + 1);
        }

        return timeStr;
    }

    public static String formatDateTimeLeftMinutes(long timeLeftMillis) {
        long secondTotal = timeLeftMillis / 1000;
        // Takes only the minutes within the current hour and adds one to round up, with a floor of
        // 1. For example, 150,000 ms gives 150 s, i.e. 2 minutes, shown as 3分钟; 30,000 ms gives 0,
        // shown as 1分钟; 3,720,000 ms drops its hour and also shows 3分钟.
        long minute = secondTotal % 3600 / 60;
        if(minute > 0){
            minute = minute + 1;
        }else{
            minute = 1;
        }
        String timeStr = minute + "分钟";
        return timeStr;
    }
}
