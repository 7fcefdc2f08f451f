/*
 * Static helpers that read the device clock through Calendar and Date, build day, week, month and
 * year boundaries, measure differences between instants, and convert dates to and from fixed
 * SimpleDateFormat patterns in the default locale and time zone. The boundary getters build on
 * getDayBegin, getDayEnd, getDayStartTime and getDayEndTime. The duration formatters split a count
 * into days, hours, minutes and seconds and pad the parts through unitFormat. The class has no
 * mutable fields and each method makes its own Calendar and formatter, so calls share no state;
 * millisToDeadline keeps its state only in the map the caller passes in.
 */
package com.alrevik.chho.utils;

import android.os.SystemClock;
import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @description 时间工具类
 */
public class DateUtils {

    /**
     * 获取现在时间
     *
     * @return 返回时间类型"yyyyMMddHHmmss"
     */
    public static String getTimeNow() {
        // The no-argument GregorianCalendar holds the current instant in the default time zone, so
        // the formatted fields are local wall-clock values.
        Calendar calendar = new GregorianCalendar();
        // Fields are joined with no separators, giving 14 digits; this is the form
        // checkTimeTenHoursOld parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(calendar.getTime());
    }


    /**
     * 获取现在时间
     *
     * @return 返回时间类型"yyyy-MM-dd HH:mm:ss"
     */
    public static String getTimeNowFormat() {
        Calendar calendar = new GregorianCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取当前时间的Date
     *
     * @return
     */
    public static Date getTimeDate() {
        Calendar calendar = new GregorianCalendar();
        return calendar.getTime();
    }

    /**
     * 获取现在时间
     *
     * @return 返回时间类型"yyyy-MM-dd"
     */
    public static String getTimeNowFormatNoTime() {
        Calendar calendar = new GregorianCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 获取现在时间的前两个月
     *
     * @return 返回短时间类型"yyyy-MM-dd"
     */
    public static String getTimeNowBeforeTwoMonth() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.add clamps the day to the target month's length, so day 31 moved two months
        // back into a 30-day month becomes the 30th.
        calendar.add(Calendar.MONTH, -2);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 判断当前时间与参数时间的大小
     *
     * @param yocTime
     * @return 当参数大于现在时间是返回true
     */
    public static boolean equalsTimeNow(String yocTime) {
        // Null or empty input counts as not later than now, and no parse is tried.
        if (TextUtils.isEmpty(yocTime)) {
            return false;
        }
        Calendar calendar = new GregorianCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date yocDate = simpleDateFormat.parse(yocTime);
            if (yocDate.getTime() > calendar.getTime().getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure prints its stack trace and ends here, so it gives the same answer as a
        // time at or before now.
        return false;
    }

    /**
     * 判断当前时间和yyyy-MM-dd HH:mm:ss格式时间的大小
     *
     * @param time
     * @return 参数时间减当前时间小于12毫秒时返回真
     */
    public static boolean equalsTimeNowForSave(String time) {
        Calendar calendar = new GregorianCalendar();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date timeOfDate = simpleDateFormat.parse(time);
            // The difference is in milliseconds, so this is true for every time before now and for
            // times up to 11 ms ahead; only a time at least 12 ms in the future, or an unparseable
            // one, gives false.
            if (timeOfDate.getTime() - calendar.getTime().getTime() < (12 * 1)) {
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
     * 判断时差
     *
     * @param yocTime  yyyyMMddHHmmss格式的时间
     * @param TimeLong 时间长度，单位小时
     * @return <code>true</code>达到或超过TimeLong小时，或时间无法解析<br/>
     * <code>false</code>未达到TimeLong小时
     */
    public static boolean checkTimeTenHoursOld(String yocTime, long TimeLong) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        long hourTime = TimeLong;
        try {
            Date yocDate = simpleDateFormat.parse(yocTime);
            Calendar calendar = new GregorianCalendar();
            // Whole hours are truncated toward zero, so 9 h 59 min against a limit of 10 gives
            // false and exactly 10 h gives true; a time less than an hour in the future still
            // counts as 0 hours.
            long timeToMillis = calendar.getTime().getTime() - yocDate.getTime();// 两个时间相差的毫秒数
            long hour = (timeToMillis / (1000 * 60 * 60));
            if (hour >= hourTime) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable string reaches here, so it counts as old enough.
        return true;
    }

    /**
     * 获取今天的开始时间
     *
     * @return
     */
    public static Date getDayBegin() {
        // Clears every time field, so the result is local midnight at the start of the current
        // day.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    // 获取今天的结束时间
    public static Date getDayEnd() {
        // Only hour, minute and second are set; the millisecond field keeps the current clock's
        // value, while getDayEndTime sets it to 999.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return cal.getTime();
    }

    /**
     * 获得昨天的开始时间
     *
     * @return
     */
    public static Date getBeginDayOfYesterday() {
        Calendar cal = new GregorianCalendar();
        // Steps one calendar day from today's midnight instead of subtracting 24 hours, so the
        // wall-clock time of day is kept across a daylight-saving change.
        cal.setTime(getDayBegin());
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date beginDayOfYesterday = cal.getTime();
        return beginDayOfYesterday;
    }

    /**
     * 获得昨天的结束时间
     *
     * @return
     */
    public static Date getEndDayOfYesterDay() {
        Calendar cal = new GregorianCalendar();
        cal.setTime(getDayEnd());
        cal.add(Calendar.DAY_OF_MONTH, -1);
        Date endDayOfYesterDay = cal.getTime();
        return endDayOfYesterDay;
    }

    /**
     * 获得明天的开始时间
     *
     * @return
     */
    public static Date getBeginDayOfTomorrow() {
        Calendar cal = new GregorianCalendar();
        cal.setTime(getDayBegin());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date beginDayOfTomorrow = cal.getTime();
        return beginDayOfTomorrow;
    }

    /**
     * 获得明天的结束时间
     *
     * @return
     */
    public static Date getEndDayOfTomorrow() {
        Calendar cal = new GregorianCalendar();
        cal.setTime(getDayEnd());
        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date endDayOfTomorrow = cal.getTime();
        return endDayOfTomorrow;
    }

    /**
     * 获得本周的开始时间
     *
     * @return
     */
    public static Date getBeginDayOfWeek() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int dayofweek = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; moving Sunday to 8 makes 2 -
        // dayofweek land on Monday in every case, so Wednesday (4) moves -2 days and Sunday (8)
        // moves -6.
        if (dayofweek == 1) {
            dayofweek += 7;
        }
        cal.add(Calendar.DATE, 2 - dayofweek);
        return getDayStartTime(cal.getTime());
    }

    /**
     * 获得本周的结束时间
     *
     * @return
     */
    public static Date getEndDayOfWeek() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getBeginDayOfWeek());
        // Six days after Monday's midnight is that week's Sunday, and getDayEndTime then moves it
        // to 23:59:59.999.
        cal.add(Calendar.DAY_OF_WEEK, 6);
        Date weekEndSta = cal.getTime();
        return getDayEndTime(weekEndSta);
    }

    /**
     * 获得本月的开始时间
     *
     * @return
     */
    public static Date getBeginDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set(year, month, day) takes a 0-based month, hence the -1 on getNowMonth's
        // 1-based value; the time of day keeps the current clock until getDayStartTime clears it.
        calendar.set(getNowYear(), getNowMonth() - 1, 1);
        return getDayStartTime(calendar.getTime());
    }

    /**
     * 获得本月的结束时间
     *
     * @return
     */
    public static Date getEndDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(getNowYear(), getNowMonth() - 1, 1);
        // Field 5 is Calendar.DATE, the day of month, so this is the length of the current month,
        // such as 29 for February in a leap year.
        int day = calendar.getActualMaximum(5);
        calendar.set(getNowYear(), getNowMonth() - 1, day);
        return getDayEndTime(calendar.getTime());
    }

    /**
     * 获得本年的开始时间
     *
     * @return
     */
    public static Date getBeginDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        // 设置年份
        calendar.set(Calendar.YEAR, getNowYear());
        // 设置月份
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        // 设置日历中月份的第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getDayStartTime(calendar.getTime());
    }

    /**
     * 获得本年的结束时间
     *
     * @return
     */
    public static Date getEndDayOfYear() {
        // December always has 31 days, so the last day is set directly with no lookup.
        Calendar calendar = Calendar.getInstance();
        // 设置年份
        calendar.set(Calendar.YEAR, getNowYear());
        // 设置月份
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        // 设置日历中月份的最后一天
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        return getDayEndTime(calendar.getTime());
    }

    /**
     * 获取某天开始时间
     *
     * @param d
     * @return
     */
    public static Timestamp getDayStartTime(Date d) {
        Calendar calendar = Calendar.getInstance();
        // A null argument leaves the calendar on the current instant, so the result is the start
        // of today.
        if (null != d)
            calendar.setTime(d);
        // The six-argument set writes back year, month and day unchanged and zeroes hour, minute
        // and second; the millisecond field is not covered by it and needs the next call.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new Timestamp(calendar.getTimeInMillis());
    }

    /**
     * 获取某天结束时间
     *
     * @param d
     * @return
     */
    public static Timestamp getDayEndTime(Date d) {
        Calendar calendar = Calendar.getInstance();
        if (null != d)
            calendar.setTime(d);
        // Same steps as getDayStartTime but ending at 23:59:59.999, the last millisecond of that
        // local day.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return new Timestamp(calendar.getTimeInMillis());
    }

    /**
     * 返回当前系统时间的年份
     *
     * @return 返回当前年份如2008则返回2008
     */
    public static Integer getNowYear() {
        Date date = new Date();
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(date);
        return gc.get(Calendar.YEAR);
    }

    /**
     * 返回当前系统时间的月份
     *
     * @return 返回当前月份如02月则返回2
     */
    public static int getNowMonth() {
        Date date = new Date();
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(date);
        // Calendar.MONTH is 0-based, so adding 1 gives 1 for January through 12 for December.
        return (gc.get(Calendar.MONTH) + 1);
    }

    /**
     * 返回当前系统时间的天
     *
     * @return 返回当前日如08日返回8
     */
    public static int getNowDay() {
        Date date = new Date();
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(date);
        return gc.get(Calendar.DATE);
    }

    /**
     * 计算两个日期相差天数(按日期计算，忽略时分秒)
     *
     * @param strDate1
     * @param strDate2
     * @return
     */
    public static int getDiffDays(Date strDate1, Date strDate2) {
        try {
            Calendar d1 = Calendar.getInstance();// 定义日期实例
            d1.setTime(strDate1);// 设置日期起始时间
            // Both dates are cut to local midnight before subtracting, so 23:00 on one day and
            // 01:00 on the next are 1 day apart, not 0.
            d1.set(Calendar.HOUR_OF_DAY, 0);//小时  
            d1.set(Calendar.MINUTE, 0);//分  
            d1.set(Calendar.SECOND, 0);//秒  
            d1.set(Calendar.MILLISECOND, 0);//毫秒
            Calendar d2 = Calendar.getInstance();// 定义日期实例
            d2.setTime(strDate2);// 设置日期起始时间
            d2.set(Calendar.HOUR_OF_DAY, 0);//小时  
            d2.set(Calendar.MINUTE, 0);//分  
            d2.set(Calendar.SECOND, 0);//秒  
            d2.set(Calendar.MILLISECOND, 0);//毫秒

            Date date1 = d1.getTime();
            Date date2 = d2.getTime();
            // 取得两个时间相差的豪秒数
            long diff = date2.getTime() - date1.getTime();
            // 计算相差天数
            int days = (int) (diff / (1000 * 60 * 60 * 24));

            // The millisecond gap is divided by 86,400,000 with integer truncation, and the
            // absolute value makes the argument order irrelevant.
            return Math.abs(days);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * 计算两个时间差，返回的是的毫秒数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static long dateDiff(Date date1, Date date2) {
        long diff;
        // Positive when date2 is later than date1; a null argument throws NullPointerException.
        diff = date2.getTime() - date1.getTime();
        return diff;
    }

    /**
     * 计算两个时间差，返回的是的秒数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static long dateDiffSecond(Date date1, Date date2) {
        long diff;
        long nm = 1000 ;// 一秒的毫秒数
        diff = date2.getTime() - date1.getTime();
        // Integer division truncates toward zero, so 1999 ms gives 1 and -1999 ms gives -1.
        return diff/nm;
    }

    /**
     * 判断是否过期：date为空或距当前时间超过72小时时返回true
     *
     * @param date
     * @return
     */
    public static boolean  dateDiffSecond(Date date) {
        // Starts as expired, so a null date stays expired.
        boolean isExpire = true;
        if(date!=null){
           long t1 =DateUtils.getTimeDate().getTime();
           long timeSecond = (t1-date.getTime())/1000;
           // 259,200 seconds is 72 hours; the limit is inclusive, and a future date gives a
           // negative count, which also counts as not expired.
           if(timeSecond<=60 * 60 * 24 * 3){//72小时
               isExpire = false;
           }
        }
        return isExpire;
    }

    /**
     * 获取当前时间的Date
     *
     * @param
     * @return
     */
    public static Date getTimeNowDate() {
        Calendar calendar = new GregorianCalendar();
        return calendar.getTime();
    }

    /**
     * 计算两个时间差，返回的是的毫秒数
     *
     * @param date1
     * @param date2
     * @return
     * @throws ParseException
     */
    public static long dateDiff(String date1, String date2) throws ParseException {
        // Parse errors go to the caller instead of being caught; the result is positive when date2
        // is later.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = df.parse(date1);
        Date d2 = df.parse(date2);
        // 获得两个时间的毫秒时间差异
        long diff = d2.getTime() - d1.getTime();
        return diff;
    }

    /**
     * 比较两个时间的大小,返回较大者
     *
     * @param date1 时间1
     * @param date2 时间2
     * @return
     */
    public static Date max(Date date1, Date date2) {
        // A null argument yields the other one, two nulls yield null, and equal dates return date2
        // because after is false.
        if (date1 == null) {
            return date2;
        } else if (date2 == null) {
            return date1;
        } else {
            return date1.after(date2) ? date1 : date2;
        }
    }

    /**
     * 比较两个时间的大小,返回较小者
     *
     * @param date1 时间1
     * @param date2 时间2
     * @return
     * @Method: min
     */
    public static Date min(Date date1, Date date2) {
        if (date1 == null) {
            return date2;
        } else if (date2 == null) {
            return date1;
        } else {
            // Equal dates return date1, since after is false for them.
            return date1.after(date2) ? date2 : date1;
        }
    }

    /**
     * 获取当前季节的第一个月
     *
     * @Method: getFirstSeasonDate
     * @param @return
     * @return Date
     */
    public static Date getFirstSeasonDate(Date date) {
        final int[] SEASONS = {1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // MONTH is 0-based and indexes SEASONS directly. The quarter q starts at month index
        // q*3-3, so August (7) is quarter 3 and gives index 6, July. Day of month is kept, clamped
        // to the target month's length, and time of day is kept.
        int sean = SEASONS[cal.get(Calendar.MONTH)];
        cal.add(Calendar.MONTH, sean * 3 - 3 - cal.get(Calendar.MONTH));
        return cal.getTime();
    }

    /**
     * 在传入的日期基础上增加天
     *
     * @param date 传入日期
     * @param day  需要增加的天数
     * @return
     */
    public static Date getNextDay(Date date, int day) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        // Setting DATE out of range relies on the calendar's default leniency to roll over, so day
        // 30 plus 5 in a 31-day month becomes the 4th of the next month; a negative day moves
        // backward.
        now.set(GregorianCalendar.DATE, now.get(GregorianCalendar.DATE) + day);
        return now.getTime();

    }

    /**
     * 在传入的日期基础上增加天
     *
     * @param date 传入日期
     * @param day  需要增加的天数
     * @return
     */
    public static String getNextDayStr(Date date, int day) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        // Same day arithmetic as getNextDay, then formatted with dashes and no time.
        now.set(GregorianCalendar.DATE, now.get(GregorianCalendar.DATE) + day);
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * 在传入的日期基础上增加天
     *
     * @param date 传入日期
     * @param day  需要增加的天数
     * @return
     */
    public static String getNextDayStr1(Date date, int day) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        // Same as getNextDayStr but with the digits run together.
        now.set(GregorianCalendar.DATE, now.get(GregorianCalendar.DATE) + day);
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * @Description 获取年月日时分秒响应字符串
     * @param date
     * @return
     */
    public static String getYearMounthTimeStr(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        // Uses the same pattern as changeDateToStr, data and getTime, so its output can be parsed
        // back by those two parsers.
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        return simpleDateFormat.format(now.getTime());
    }


    /**
     * @return java.lang.String
     * @Description: 获取月份日期week的字符串
     * @Param [date]
     **/
    public static String getMonthDayWeekStr(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        // E gives the short day-of-week name for the default locale, and the newline puts month
        // and day on a second line.
        simpleDateFormat = new SimpleDateFormat("E\nMM-dd");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * @return java.lang.String
     * @Description: 获取 week字符串
     * @Param [date]
     **/
    public static String getMonthDayWeekStr1(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        // Only the short day-of-week name, the same output as getWeek.
        simpleDateFormat = new SimpleDateFormat("E");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * @return java.lang.String
     * @Description: 获取 dd字符串
     * @Param [date]
     **/
    public static String getMonthDayWeekStr2(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        // Only the two-digit day of month.
        simpleDateFormat = new SimpleDateFormat("dd");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * @return java.lang.String
     * @Description: 获取 MM.dd字符串
     * @Param [date]
     **/
    public static String getMonthDayWeekStr3(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        // Two-digit month and day joined by a dot.
        simpleDateFormat = new SimpleDateFormat("MM.dd");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * @param date
     * @return
     * @Description: 获取 E dd格式字符串
     **/
    public static String getDayWeekStr(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        // Day name, then the two-digit day on a second line.
        simpleDateFormat = new SimpleDateFormat("E\ndd");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * @return java.lang.String
     * @Description: yyyyMMdd格式字符串
     * @Param [date]
     **/
    public static String getDayStr4(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        // Same output as getNextDayStr1 with a day offset of 0.
        simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * @Description 将yyyyMMdd格式的日期字符串解析后重新格式化为yyyyMMdd格式
     */
    public static String getDayStr(String strDate) {
        // Parses and formats with the same pattern; parsing is lenient by default, so day 32 of a
        // 31-day month comes back as the 1st of the next month.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        return formatter.format(now.getTime());
    }

    /**
     * @Description 得到yyyy-MM-dd的格式日期字符串
     * @param date
     * @return
     */
    public static String getDayStr(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // This overload writes dashes, while the String overload keeps the digits run together.
        return simpleDateFormat.format(now.getTime());
    }


    /**
     * @Description 得到yyyy年MM月dd日的格式日期字符串
     * @param date
     * @return
     */
    public static String getDayStr2(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * 将yyyyMMdd这种格式的日期格式化成yyyy-MM-dd格式的日期字符串
     *
     * @param strDate
     * @return
     */
    public static String formatDate(String strDate) {
        // On a parse failure the stack trace is printed and the initial empty string is returned.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
        String date = "";
        try {
            date = formatter2.format(formatter1.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @Description 获取yyyy年MM月的格式日期字符串
     * @param date
     * @return
     */
    public static String getYearMounthStr(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        return simpleDateFormat.format(now.getTime());
    }

    /**
     * @Description 在传入的日期基础上减减天
     * @param date 传入日期
     * @param day  需要减的天数
     * @return
     */
    public static Date getFrontDay(Date date, int day) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        // Mirror of getNextDay with the count subtracted, so a negative day moves forward.
        now.set(GregorianCalendar.DATE, now.get(GregorianCalendar.DATE) - day);
        return now.getTime();
    }

    /**
     * 根据开始结束日期的年份和月份,得到每个月所有日期的List
     *
     * @param startYear  开始年份
     * @param startMonth 开始月份
     * @param endYear    结束年份
     * @param endMonth   结束月份
     * @param days       间隔天数
     */
    public static List getTimeList(int startYear, int startMonth,
                                   int endYear, int endMonth, int days) {
        // Months are 0-based Calendar indexes from 0 to 11, passed straight to the
        // GregorianCalendar constructor; each entry is the list of Dates for one month. Example:
        // years Y and Y+1 with startMonth 10 and endMonth 1 give four entries, months 10 and 11 of
        // Y, then 0 and 1 of Y+1.
        List list = new ArrayList();
        if (startYear != endYear) {
            for (int i = startMonth; i < 12; i++) {
                list.add(getTimeList(startYear, i, days));
            }
            //大于2年
            for (int i = startYear + 1; i < endYear; i++) {
                for (int j = 0; j < 12; j++) {
                    list.add(getTimeList(i, j, days));
                }
            }
            //小于等于当前年
            for (int i = 0; i <= endMonth; i++) {
                list.add(getTimeList(endYear, i, days));
            }
        } else {
            // Within one year the range includes both ends and is empty when startMonth is after
            // endMonth.
            for (int i = startMonth; i <= endMonth; i++) {
                list.add(getTimeList(startYear, i, days));
            }
        }
        return list;
    }

    /**
     * 根据开始年月结束年月,得到所有月份日期的数组list
     *
     * @param year
     * @param month
     * @param days
     * @return
     */
    public static List getTimeList(int year, int month, int days) {
        List list = new ArrayList();
        // Adds the 1st and then every days-th day while the running day number stays below the
        // month's length, then always appends the last day; days must be positive for the loop to
        // end. Example: a 30-day month with days 10 gives the 1st, 11th, 21st and 30th, and days
        // 15 gives the 1st, 16th and 30th, all at local midnight.
        GregorianCalendar calendar = new GregorianCalendar(year, month, 1);
        int number = calendar.getActualMaximum(Calendar.DATE);
        int startNumber = 1;
        while (startNumber < number) {
            list.add(calendar.getTime());
            calendar.add(Calendar.DATE, days);
            startNumber = startNumber + days;
        }
        GregorianCalendar calendar2 = new GregorianCalendar(year, month, number);
        list.add(calendar2.getTime());
        return list;
    }

    /**
     * @param @param  second
     * @return String
     * @throws
     * @title: formatDateTime
     * @description: 格式化时间-->天小时分秒
     */
    public static String formatDateTime(long second) {

        String result = "";

        // Splits seconds into whole days, hours left in the day, minutes left in the hour, and
        // seconds; 90061 gives 1 day, 1 hour, 1 minute and 1 second.
        long day = second / (24 * 60 * 60);

        long hour = second % (24 * 60 * 60) / (60 * 60);

        long min = second % (60 * 60) / 60;

        long sec = second % 60;


        // The largest nonzero unit starts the text and every smaller unit follows even when zero,
        // so 3600 gives 1小时0分0秒 and 59 gives 59秒; with days present the day count is followed by a
        // hyphen and hours use 时.
        if (day > 0) {
            result += day + "-";
            result += hour + "时";
            result += min + "分";
            result += sec + "秒";
        } else if (hour > 0) {
            result += hour + "小时";
            result += min + "分";
            result += sec + "秒";
        } else if (min > 0) {
            result += min + "分";
            result += sec + "秒";
        } else {
            result += sec + "秒";
        }

        return result;
    }

    //秒数转化为天时分秒
    public static String formatRegDateTime(long second) {

        String result = "";

        long day = second / (24 * 60 * 60);

        long hour = second % (24 * 60 * 60) / (60 * 60);

        long min = second % (60 * 60) / 60;

        long sec = second % 60;


        // Same split and cascade as formatDateTime, but days end in 天 and hours always use 时, so
        // 90061 gives 1天1时1分1秒.
        if (day > 0) {
            result += day + "天";
            result += hour + "时";
            result += min + "分";
            result += sec + "秒";
        } else if (hour > 0) {
            result += hour + "时";
            result += min + "分";
            result += sec + "秒";
        } else if (min > 0) {
            result += min + "分";
            result += sec + "秒";
        } else {
            result += sec + "秒";
        }

        return result;
    }

    public static String formatDateTimeToInquiry(long time) {

        String result = "";

        // Input is milliseconds, truncated to whole seconds first, so 1999 gives 1秒.
        long second = time / 1000;
        long day = second / (24 * 60 * 60);

        long hour = second % (24 * 60 * 60) / (60 * 60);

        long min = second % (60 * 60) / 60;

        long sec = second % 60;


        if (day > 0) {
            result += day + "天";
            result += hour + "小时";
            result += min + "分钟";
            result += sec + "秒";
        } else if (hour > 0) {
            // With hours shown and zero minutes, the minute value 0 is followed by a literal 0, so
            // 3,600,000 ms gives 1小时00分钟0秒; other parts are not padded.
            if (min == 0) {
                result += hour + "小时";
                result += min + "0分钟";
                result += sec + "秒";
            } else {
                result += hour + "小时";
                result += min + "分钟";
                result += sec + "秒";
            }

        } else if (min > 0) {
            result += min + "分钟";
            result += sec + "秒";
        } else {
            result += sec + "秒";
        }

        return result;
    }

    public static String formatDateTimeForVideo(long time) {

        String result = "";

        // Input is milliseconds; with a day count the parts are joined by a space and colons with
        // no padding, so 90,061,000 ms gives 1 1:1:1.
        long second = time / 1000;
        long day = second / (24 * 60 * 60);

        long hour = second % (24 * 60 * 60) / (60 * 60);

        long min = second % (60 * 60) / 60;

        long sec = second % 60;


        if (day > 0) {
            result += day + " ";
            result += hour + ":";
            result += min + ":";
            result += sec + "";
        } else if (hour > 0) {
            // Below a day, hours are padded to two digits and minutes and seconds go through
            // unitFormat, so 3,661,000 ms gives 01:01:01; the min == 0 branches write the same 00
            // that unitFormat would.
            if (hour >= 10) {
                if (min == 0) {
                    result += hour + ":";
                    result += "00" + ":";
                    result += unitFormat((int) sec);
                } else {
                    result += hour + ":";
                    result += unitFormat((int) min) + ":";
                    result += unitFormat((int) sec);
                }
            } else {
                if (min == 0) {
                    result += "0" + hour + ":";
                    result += "00" + ":";
                    result += unitFormat((int) sec);
                } else {
                    result += "0" + hour + ":";
                    result += unitFormat((int) min) + ":";
                    result += unitFormat((int) sec);
                }
            }

        } else if (min > 0) {
            // Under an hour the result is mm:ss, so 65,000 ms gives 01:05; under a minute the
            // minutes are 00, and zero, negative or sub-second input gives 00:00.
            if (min >= 10) {
                result += min + ":";
                result += unitFormat((int) sec);
            } else {
                result += "0" + min + ":";
                result += unitFormat((int) sec);
            }
        } else if (sec > 0 && sec >= 10) {
            result += "00" + ":";
            result += sec + "";
        } else if (sec > 0 && sec < 10) {
            result += "00" + ":";
            result += "0" + sec;
        } else {
            result += "00" + ":";
            result += "00";
        }

        return result;
    }

    /**
     * 通过身份证号码获取年龄 新版身份证号码为18位，老版身份证为15位 19**年
     *
     * @param idNo
     * @return
     */
    public static int getAgeByIDNumber(String idNo) {
        String dateStr;
        // A 15-character number has six birth-date digits from index 6 and gets the century 19
        // prefixed; an 18-character one has eight digits from index 6. Any other length gives
        // invalidAge, and a null idNo throws.
        if (15 == idNo.length()) {
            dateStr = "19" + idNo.substring(6, 12);
        } else if (18 == idNo.length()) {
            dateStr = idNo.substring(6, 14);
        } else {
            return invalidAge;
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = df.parse(dateStr);
            return getAgeByDate(date);
        } catch (ParseException e) {
            return invalidAge;
        }
    }

    /**
     * Sentinel -1 returned by the age methods for a wrong length, a parse failure or a birth date
     * after now.
     */
    private static final int invalidAge = -1; // 无效的年龄

    /**
     * 通过指定的生日日期[格式：XXXX-XX-XX]获取年龄
     *
     * @param birthDate
     * @return
     */
    public static int getAgeByDateString(String birthDate) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = df.parse(birthDate);
            return getAgeByDate(date);
        } catch (ParseException e) {
            return invalidAge;
        }
    }

    /**
     * 通过指定日期获取年龄
     *
     * @param birthDate
     * @return
     */
    public static int getAgeByDate(Date birthDate) {
        Calendar cal = Calendar.getInstance();
        // A birth date later than now returns -1 before any fields are read.
        if (cal.getTimeInMillis() - birthDate.getTime() < 0)
            return invalidAge;// 无效的日期
        int currYear = cal.get(Calendar.YEAR);
        int currMonth = cal.get(Calendar.MONTH);
        int currDay = cal.get(Calendar.DAY_OF_MONTH);
        // cal is reused: today's year, month and day are read first, then it is moved to the birth
        // date.
        cal.setTime(birthDate);
        int birthYear = cal.get(Calendar.YEAR);
        int birthMonth = cal.get(Calendar.MONTH);
        int birthDay = cal.get(Calendar.DAY_OF_MONTH);
        int age = currYear - birthYear;
        // One is subtracted when this year's birthday has not come yet; a birthday today counts as
        // reached, so month 5 day 10 against today's month 5 day 9 gives one less than the year
        // difference.
        if (currMonth == birthMonth) {
            if (currDay < birthDay)
                age--;
        } else {
            if (currMonth < birthMonth)
                age--;
        }
        return age;
    }

    /**
     * 将Date类型的日期格式化为yyyy年MM月dd日HH时mm分ss秒形式的字符串，并返回。
     *
     * @param date
     * @return
     */
    public static String changeDateToStr(Date date) {
        Calendar now = new GregorianCalendar();
        now.setTime(date);
        SimpleDateFormat simpleDateFormat = null;
        simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        return simpleDateFormat.format(now.getTime());
    }

    /***
     * 把String类型的yyyy年MM月dd日HH时mm分ss秒转为10位的时间戳
     *
     * @param s
     * @return
     */
    public static String data(String s) {
        String date = null;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
            long yourtime = sf.parse(s).getTime();
            // Keeps the first 10 digits of the epoch milliseconds, which equals whole epoch
            // seconds while that count has 13 digits; any exception prints its stack trace and
            // returns null.
            date = String.valueOf(yourtime).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getTime(String s) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        String date = null;
        try {
            // Returns the full epoch milliseconds as text, or null when parsing fails; the
            // exception is dropped without logging.
            date = String.valueOf(sf.parse(s).getTime());
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * @param i
     * @return String
     * @throws
     * @title: times
     * @description: long转为String类型的时间
     */
    public static String times(String i) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // The input is epoch milliseconds as decimal text; non-numeric input throws
        // NumberFormatException, which is not caught here.
        long l = Long.valueOf(i);
        return sf.format(new Date(l));
    }

    /**
     * @param i
     * @return
     * @throws
     * @title: getWeekByDate
     * @description: 获取当前得星期
     */
    public static String getWeekByDate(String i) {
        // Null or empty input and unparseable dates both give an empty result; otherwise the short
        // day name from getWeek.
        if (TextUtils.isEmpty(i)) {
            return "";
        } else {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            String date = "";
            try {
                date = getWeek(sf.parse(i));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }

    }


    public static String formatDateStr(String time) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy年MM月dd日");
        String date = "";
        try {
            // Turns a dashed date into the 年月日 form; a parse failure returns the initial empty
            // string.
            date = formatter2.format(formatter1.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getRegConfirmDate(String time) {

        String data = "";

        try {
            // Both helpers catch their own parse errors, so a malformed date yields their two
            // fallback values joined by the space; only other exceptions reach this catch and
            // return the initial empty string.
            data = formatDateStr(time) + " " + getWeekByDate(time);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * @param i
     * @return String
     * @throws
     * @title: timeStr
     * @description: long转为String类型的时间
     */
    public static String timeStr(String i) {

        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        // Same epoch-millisecond input as times, but only the date part is formatted.
        long l = Long.valueOf(i);
        return sf.format(new Date(l));
    }

    /**
     * 获取星期
     *
     * @param date
     * @return
     */
    public static String getWeek(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("E");
        String week = format.format(date);
        return week;
    }

    //将秒数格式化为mm:ss或HH:mm:ss
    public static String getSightDuration(int second) {

        String sightDuration = "";

        // Zero or negative seconds give 00:00.
        if (second <= 0) {
            sightDuration = "00:00";
            return sightDuration;
        }

        int minute = second / 60;

        // Under an hour the result is mm:ss, so 125 gives 02:05; from 3600 on it is HH:mm:ss, so
        // 3725 gives 01:02:05.
        if (minute < 60) {
            int sec = second % 60;
            sightDuration = unitFormat(minute) + ":" + unitFormat(sec);
        } else {
            int hour = minute / 60;

            // Durations of 100 hours or more, such as 360,000 seconds, show the cap 99:59:59;
            // exactly 99 hours still formats normally.
            if (hour > 99) {
                sightDuration = "99:59:59";
                return sightDuration;
            }

            minute = minute % 60;
            // second is reused as what is left after whole hours and minutes, the same value as
            // second % 60.
            second = second - hour * 3600 - minute * 60;

            sightDuration = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }

        return sightDuration;
    }

    /**
     * Milliseconds left until key's deadline on the elapsedRealtime clock. The deadline is set from
     * millisLeft the first time key is seen, so later calls keep counting down to it.
     */
    public static <K> long millisToDeadline(Map<K, Long> deadlines, K key, long millisLeft) {
        // Once a key has a deadline, later millisLeft values are ignored and the result goes
        // negative after it passes; removing the key from the map is the only way to restart it.
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed.
        Long deadline = deadlines.get(key);
        if (deadline == null) {
            deadline = SystemClock.elapsedRealtime() + millisLeft;
            deadlines.put(key, deadline);
        }
        return deadline - SystemClock.elapsedRealtime();
    }

    /**
     * Pads only 0 to 9 to two digits; negatives and values of 10 or more are written as-is, so 7
     * gives 07, -3 gives -3 and 125 gives 125.
     */
    public static String unitFormat(int i) {
        String str = "";
        if (i >= 0 && i < 10) {
            str = "0" + Integer.toString(i);
        } else {
            str = "" + i;
        }
        return str;
    }

    public static Date toData(String time){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The start of today is the fallback returned when parsing fails.
        Date date =com.alrevik.chho.utils.DateUtils.getDayBegin();
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date toData1(String time){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Same fallback as toData, for a date-only pattern.
        Date date =com.alrevik.chho.utils.DateUtils.getDayBegin();
        try {
            date = formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String SchedulingCodeToStr(String code){
        String ret = "未知";
        // Any code other than 01, 02 or 03 keeps 未知; a null code throws NullPointerException, as
        // switching on a null String does.
        switch (code){
            case "01":
                ret = "上午";
                break;
            case "02":
                ret = "下午";
                break;
            case "03":
                ret = "小夜";
                break;
            default:break;
        }
        return ret;
    }

    public static int getThisDateYear(java.util.Date date){
         // Reads the year of the given date in the default time zone.
         GregorianCalendar gc=(GregorianCalendar)Calendar.getInstance();

         gc.setTime(date);

         return gc.get(Calendar.YEAR);
     }

     public static int getThisDateMonth(java.util.Date date){
         GregorianCalendar gc=(GregorianCalendar)Calendar.getInstance();

         gc.setTime(date);

         // Adding 1 turns the 0-based MONTH into 1 to 12.
         return gc.get(Calendar.MONTH)+1;
     }

     public static int getThisDateDay(java.util.Date date){
         GregorianCalendar gc=(GregorianCalendar)Calendar.getInstance();

         gc.setTime(date);

         return gc.get(Calendar.DATE);
     }

}
