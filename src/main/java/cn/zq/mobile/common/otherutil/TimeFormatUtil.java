/*
 * Formats millisecond timestamps as Chinese relative labels (just now, minutes ago, today,
 * yesterday, weekday), as fixed date patterns and as day-hour-minute-second durations, and parses
 * date strings back. Today and yesterday are decided from yyyy-MM-dd strings in the default time
 * zone. The minute, hour and 24/48-hour checks subtract from the current clock instead. Formatting
 * outside getDefaultTime builds a new SimpleDateFormat per call, while getDefaultTime shares one
 * guarded by a lock.
 */
package cn.zq.mobile.common.otherutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间处理类
 */
public class TimeFormatUtil {

    public static final String YYYYMMDDHHmmss = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYYMMDD = "yyyy-MM-dd";

    public static final String MMDD = "MM-dd";
    private static final String YYYYMMDDHHmm = "yyyy-MM-dd HH:mm";
    private static final String HHmm = "HH:mm";

    public static final int SHORT_TIME = 1;

    private static final String TODAY = "今天";
    private static final String YESTERDAY = "昨天";
    private static final String[] weeks = new String[] { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

    private static SimpleDateFormat defaultDateFormat = new SimpleDateFormat(YYYYMMDDHHmm);

    public enum TimeLeft {
        ALL, DAY_MINUTE
    }

    /**
     * SHORT_TIME gives HH:mm for today, 昨天 for yesterday and a weekday name otherwise, with no
     * date, so an entry from an earlier week shows only its weekday. Any other type falls through
     * to getTime(long).
     */
    public static String getTime(long time, int type) {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        Date date = new Date(time);
        String data = "";

        switch (type) {
            case SHORT_TIME:
                try {
                    if (isInToday(time)) {
                        data = getCustomTime(HHmm, time);
                    } else if (isInYesterday(time)) {
                        data = YESTERDAY;
                    } else {
                        c.setTime(date);
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                        // indexes weeks directly; e.g. Monday is 2 and gives 周一.
                        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
                        if (day < 0) {
                            day = 0;
                        }
                        data = weeks[day];
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                data = getTime(time);
                break;
        }
        return data;
    }

    /**
     * Checks run from narrowest to widest, so their order decides the label. For example, 30 s ago
     * gives 刚刚, and 300000 ms ago gives 300000/60000 = 5, so 5分钟以前. An earlier time today gives 今天
     * HH:mm. A future time fails the minute and hour checks because its difference is negative,
     * and falls to the date checks.
     */
    public static String getTime(long time) {

        long nowL = System.currentTimeMillis();
        String data = "";
        try {
            if (isInOneMinute(time)) {// 一分钟内，显示刚刚
                data = "刚刚";
            } else if (isInOneHour(time)) {// 一小时内，显示 xx分钟前
                data = (int)((nowL - time) / (60 * 1000)) + "分钟以前";
            } else if (isInToday(time)) {
                data = TODAY + " " + getCustomTime(HHmm, time);
            } else if (isInYesterday(time)) {
                data = YESTERDAY + " " + getCustomTime(HHmm, time);
            } else {
                data = getDefaultTime(time);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 判断给定时间时间与当前的时间差是否0-60s前，即一分钟内
     */
    public static boolean isInOneMinute(long time) {
        long now = System.currentTimeMillis();
        long ago = now - time;
        if (ago < 1 * 60 * 1000 && ago >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断给定的两个时间是否在同一分钟内
     */
    public static boolean isInOneMinute(long time, long nextTime) {
        // Compares yyyy-MM-dd HH:mm strings, so the result follows the calendar minute, not a
        // 60-second span: 10:00:59 and 10:01:00 differ, and two zero timestamps compare equal as
        // empty strings.
        return getDefaultTime(time).equals(getDefaultTime(nextTime));
    }

    /**
     * 判断给定时间时间与当前的时间差是否0-60min前，即一小时内
     */
    public static boolean isInOneHour(long time) {
        long now = System.currentTimeMillis();
        long ago = now - time;
        if (ago < 1 * 60 * 60 * 1000 && ago >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断给定时间时间与当前的时间差是否0-24h前，即24小时内
     */
    public static boolean isIn24Hours(long time) {
        long now = System.currentTimeMillis();
        long ago = now - time;
        if (ago < 24 * 60 * 60 * 1000 && ago >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断给定时间是否在当日
     */
    public static boolean isInToday(long time) {
        String compareDate = getCustomTime(YYYYMMDD, time);
        String currentDate = getCustomTime(YYYYMMDD, System.currentTimeMillis());
        if (currentDate.equals(compareDate))
            return true;
        else {
            return false;
        }
    }

    /**
     * 判断给定时间时间与当前的时间差是否48-24h前，即48小时内
     */
    public static boolean isIn48Hours(long time) {
        long now = System.currentTimeMillis();
        long ago = now - time;
        // True only from 24 hours up to but not including 48 hours ago, measured as elapsed time,
        // not calendar days.
        if (ago < 48 * 60 * 60 * 1000 && ago >= 24 * 60 * 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断给定时间是否在昨日
     */
    public static boolean isInYesterday(long time) {

        try {
            // Formats now as yyyy-MM-dd and parses it back, which gives midnight at the start of
            // today. A time within the 24 hours before that midnight counts as yesterday; e.g.
            // 23:00 the previous evening is 1 hour before it.
            String yesterday = getCustomTime(YYYYMMDD, System.currentTimeMillis());
            Date todayDate = new SimpleDateFormat(YYYYMMDD).parse(yesterday);
            long todayLong = todayDate.getTime();
            long ago = todayLong - time;
            if (ago < 1 * 24 * 60 * 60 * 1000 && ago >= 0) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 以格式: yyyy-MM-dd HH:mm 返回数据
     */
    public static String getDefaultTime(long timeL) {

        // Zero is treated as no time and gives an empty string instead of the epoch's date.
        if (0 == timeL) {
            return "";
        } else {
            // The formatter is one shared static instance and SimpleDateFormat keeps internal
            // state while formatting, so calls are serialized on it.
            synchronized (defaultDateFormat) {
                return defaultDateFormat.format(new Date(timeL));
            }
        }
    }

    /**
     * 按指定格式格式化给定时间
     */
    public static String getCustomTime(String formats, long timeL) {
        String date = "";
        try {
            // A bad pattern throws inside the try, and the method then returns an empty string.
            SimpleDateFormat format = new SimpleDateFormat(formats);
            Date da = new Date(timeL);
            date = format.format(da);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getWeek(Date in) {
        Calendar c = Calendar.getInstance();
        c.setTime(in);
        // Same 1-to-7 mapping as in getTime, with Sunday giving index 0.
        int index = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return weeks[index];
    }

    /**
     * a week
     */
    public static String getWeek(long time) {
        Date in = new Date(time);
        Calendar c = Calendar.getInstance();
        c.setTime(in);
        int index = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return weeks[index];
    }

    /**
     * 获取年月日的字符串
     */
    public static String getSpecialDateStr(int type, int number, String format) {
        // type is a Calendar field constant and number an offset applied to now; e.g.
        // Calendar.DAY_OF_MONTH with -1 formats yesterday's date in the given pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();
        Date updateDate = new Date();
        calendar.setTime(updateDate);
        calendar.add(type, number);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Calendar.add carries into larger fields and clamps the day, so adding 1 month to January 31
     * gives the last day of February.
     */
    public static long getSpecialTimestamp(int type, int number, long timestamp) {

        Calendar calendar = Calendar.getInstance();
        Date updateDate = new Date(timestamp);
        calendar.setTime(updateDate);
        calendar.add(type, number);
        return calendar.getTime().getTime();
    }

    public static long getSpecialTimestamp(int type, int number) {
        return getSpecialTimestamp(type, number, System.currentTimeMillis());
    }

    /**
     * 将字符串格式的日期 转换为Date对象格式
     * 
     * @param dateStr
     *            字符串时期
     * @param formats
     *            字符串时期的格式
     */
    public static Date strToDate(String dateStr, String formats) {
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        // Stays null when the text does not parse, and that null is returned.
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将字符串格式的日期 转换为时间戳格式
     * 
     * @param dateStr
     *            字符串时期
     * @param formats
     *            字符串时期的格式
     */
    public static long strToTimestamp(String dateStr, String formats) {
        SimpleDateFormat sdf = new SimpleDateFormat(formats);
        try {
            return sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure yields 0, which callers cannot tell apart from the epoch itself.
        return 0l;
    }

    /**
     * 将毫秒数 转化成天时分 格式
     */
    public static String formatDateTimeLeft(long times, TimeLeft timeLeft) {
        // 毫秒转为秒
        times /= 1000;

        // Splits whole seconds into parts. For example, 90061000 ms is 90061 s: 1 day leaves 3661
        // s, which is 1 hour, 1 minute and 1 second, giving 1天1小时1分钟1秒.
        long days = times / (24 * 60 * 60);
        long hours = (times % (24 * 60 * 60)) / (60 * 60);
        long minutes = ((times % (24 * 60 * 60)) % (60 * 60)) / 60;
        long seconds = (times % (24 * 60 * 60)) % (60 * 60) % 60;
        String dateTimeLeft = "";
        if (days > 0) {
            dateTimeLeft = days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (hours > 0) {
            // With hours but zero minutes the minutes part is left out, e.g. 7205 s gives 2小时5秒.
            // DAY_MINUTE then finds no 钟 and falls back to 2小时.
            if (minutes == 0) {
                dateTimeLeft = hours + "小时" + seconds + "秒";
            } else {
                dateTimeLeft = hours + "小时" + minutes + "分钟" + seconds + "秒";
            }
        } else if (minutes > 0) {
            dateTimeLeft = minutes + "分钟" + seconds + "秒";
        } else {
            dateTimeLeft = seconds + "秒";
        }
        // DAY_MINUTE drops the seconds, cutting the text just after 分钟 or 小时, or giving 0分钟
        // under a minute.
        switch (timeLeft) {
            case DAY_MINUTE:
                int dIndex = dateTimeLeft.indexOf("钟");
                if (dIndex < 0) {
                    dateTimeLeft = hours > 0 ? hours + "小时" : minutes + "分钟";
                    break;
                }
                // Keeps the text up to and including 钟, e.g. 1天1小时1分钟1秒 becomes 1天1小时1分钟.
                dateTimeLeft = dateTimeLeft.substring(0, dIndex + 1);
                break;

            default:
                break;
        }
        return dateTimeLeft;
    }

}
