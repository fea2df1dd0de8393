/*
 * Formats the time left until a daily reminder as text, wrapping negative or multi-day offsets
 * into a single day.
 */
package com.velnovex.shijian.utils.calendar;

/**
 * 日历相关工具
 */
public class CalendarUtil {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * 距离提醒的剩余时间文字，如 "3小时5分钟后提醒"。闹钟每天按时分提醒，已过的时间顺延到第二天；
     * 不足一分钟按一分钟算。
     *
     * @param ms 提醒时间减当前时间（毫秒），可为负
     */
    public static String remainderTime(long ms) {
        // Wraps ms into [0, DAY). With ms at -60000, left is DAY minus 60000, giving 1439 minutes,
        // which is "23小时59分钟后提醒".
        long left = (ms % DAY + DAY) % DAY;
        // Rounds up to whole minutes: 1 ms gives 1 minute, while exactly 0 gives "0分钟后提醒".
        long minutes = (left + 59999) / 60000;
        long hours = minutes / 60;
        return (hours > 0 ? hours + "小时" : "") + minutes % 60 + "分钟后提醒";
    }
}
