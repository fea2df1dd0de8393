/*
 * Formats times and durations as strings. getTimePart and getTime both read sp_time_zone_id from
 * the default preferences and render the clock in that zone, treating "Local" as GMT+8:00.
 * getTimePart returns either "HH:mm:ss." or two fractional digits, and the two joined match what
 * getTime returns with isShowMM and a proof of 0. The duration and weekday helpers read no stored
 * setting.
 */
package com.velnovex.shijian.utils;

import com.blankj.utilcode.util.SPUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * The sign is kept apart and the fields are split from the absolute value; hours are not
     * wrapped at 24. Example: -3723456 gives -01:02:03.456, or -01:02:03 without isShowMM.
     */
    public static String formatDurationTimeAll(long timeMs, boolean isShowMM) {
        String minus = timeMs < 0 ? "-" : "";
        timeMs = Math.abs(timeMs);
        long totalSeconds = timeMs / 1000;
        long MM = timeMs % 1000;
        long ss = totalSeconds % 60;
        long mm = (totalSeconds / 60) % 60;
        long hh = totalSeconds / 3600;
        if (isShowMM)
            return String.format(Locale.getDefault(), "%s%02d:%02d:%02d.%03d", minus, hh, mm, ss,MM);
        else
            return String.format(Locale.getDefault(), "%s%02d:%02d:%02d", minus, hh, mm, ss);
    }

    public static String getTimePart(boolean isMM, long curTime) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTime);

        String timeId = SPUtils.getInstance().getString("sp_time_zone_id", "Local");
        if ("Local".equals(timeId)) {
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        } else {
            // An id that TimeZone.getTimeZone does not recognise falls back to GMT.
            calendar.setTimeZone(TimeZone.getTimeZone(timeId));
        }

        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        if (calendar.get(Calendar.HOUR_OF_DAY) < 10)
            hour = "0" + hour;

        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        if (calendar.get(Calendar.MINUTE) < 10)
            minute = "0" + minute;

        String second = String.valueOf(calendar.get(Calendar.SECOND));
        if (calendar.get(Calendar.SECOND) < 10)
            second = "0" + second;

        // Milliseconds are left-padded to three digits and then cut to two, so the value is
        // truncated to hundredths: 7 ms becomes 007 and then 00, and 456 becomes 45.
        String MM = String.valueOf(calendar.get(Calendar.MILLISECOND));
        if (calendar.get(Calendar.MILLISECOND) < 100)
            MM = "0" + MM;
        if (calendar.get(Calendar.MILLISECOND) < 10)
            MM = "0" + MM;

        if (isMM)
            return MM.substring(0, 2);
        else
            return hour + ":" + minute + ":" + second + ".";
    }

    public static String getTime(boolean isShowMM, long proof, long curTime) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(curTime);
        // This round-trips curTime unchanged; proof is then added as a signed millisecond offset
        // before the zone is applied, so a proof of 0 shows curTime itself.
        long cur = calendar.getTime().getTime();
        Date date = new Date();
        date.setTime(cur + proof);
        calendar.setTime(date);
        String timeId = SPUtils.getInstance().getString("sp_time_zone_id", "Local");
        if ("Local".equals(timeId)) {
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        } else {
            calendar.setTimeZone(TimeZone.getTimeZone(timeId));
        }
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        if (calendar.get(Calendar.HOUR_OF_DAY) < 10)
            hour = "0" + hour;
        String minute = String.valueOf(calendar.get(Calendar.MINUTE));
        if (calendar.get(Calendar.MINUTE) < 10)
            minute = "0" + minute;
        String second = String.valueOf(calendar.get(Calendar.SECOND));
        if (calendar.get(Calendar.SECOND) < 10)
            second = "0" + second;
        String MM = String.valueOf(calendar.get(Calendar.MILLISECOND));
        if (calendar.get(Calendar.MILLISECOND) < 100)
            MM = "0" + MM;
        if (calendar.get(Calendar.MILLISECOND) < 10)
            MM = "0" + MM;
        if (isShowMM)
            return hour + ":" + minute + ":" + second + "." + MM.substring(0, 2);
        else
            return hour + ":" + minute + ":" + second;
    }

    /**
     * Converts the library's short weekday label to the long form, for example 周一 to 星期一; the
     * result is empty if the label matches none of the seven cases. Unlike the methods above,
     * sp_time_zone_id is not read here.
     */
    public static String getWeek(long cur) {
        String weekDay = "";
        switch (com.blankj.utilcode.util.TimeUtils.getChineseWeek(new Date(cur))) {
            case "周一":
                weekDay = "星期一";
                break;
            case "周二":
                weekDay = "星期二";
                break;
            case "周三":
                weekDay = "星期三";
                break;
            case "周四":
                weekDay = "星期四";
                break;
            case "周五":
                weekDay = "星期五";
                break;
            case "周六":
                weekDay = "星期六";
                break;
            case "周日":
                weekDay = "星期日";
                break;
        }
        return weekDay;
    }

}
