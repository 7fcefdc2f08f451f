/*
 * Turns a message Date into a short label for the conversation list by comparing it with the start
 * of the current local day, then picking the narrowest matching range.
 */
package com.alrevik.chho.chat.rongyun;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Short message times for the conversation list.
 */
public class MessageTimeFormatUtil {

    /**
     * Today: "HH:mm"; yesterday: "昨天"; within the last week: the weekday; this year: "MM-dd";
     * earlier: "yyyy-MM-dd". With mustIncludeTime, " HH:mm" follows every form but today's.
     */
    public static String getTimeStringAutoShort2(Date srcDate, boolean mustIncludeTime) {
        if (srcDate == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar src = Calendar.getInstance();
        src.setTime(srcDate);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(srcDate);

        // Midnight today in local time; every range below is measured from it in 24-hour steps.
        Calendar todayStart = (Calendar) now.clone();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long dayMillis = 24L * 60 * 60 * 1000;
        long startOfToday = todayStart.getTimeInMillis();
        long when = srcDate.getTime();

        String result;
        if (when >= startOfToday && when < startOfToday + dayMillis) {
            // Today's label is the time alone, even with mustIncludeTime.
            return time;
        } else if (when >= startOfToday - dayMillis && when < startOfToday) {
            result = "昨天";
        } else if (when >= startOfToday - 6 * dayMillis && when < startOfToday) {
            String[] weekdays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so a Wednesday (4) picks
            // weekdays[3], "星期三".
            result = weekdays[src.get(Calendar.DAY_OF_WEEK) - 1];
        } else if (src.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            result = new SimpleDateFormat("MM-dd", Locale.CHINA).format(srcDate);
        } else {
            result = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(srcDate);
        }
        // For example, yesterday at 09:05 with mustIncludeTime gives "昨天 09:05".
        return mustIncludeTime ? result + " " + time : result;
    }
}
