/*
 * Formats durations and timestamps as strings: convertTime() takes milliseconds,
 * getFormatTimeStr() takes seconds, and get() formats an epoch millisecond value with a
 * caller-supplied pattern.
 */
package com.draralio.sdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeUtil {
    public static String convertTime(int mils) {
        // Minutes are total minutes and are not wrapped at 60, e.g. 3,725,000 ms gives 62 minutes
        // and 5 seconds, so the result is "62:05".
        String hms = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(mils),
                TimeUnit.MILLISECONDS.toSeconds(mils) % TimeUnit.MINUTES.toSeconds(1));
        return hms;
    }

    /**
     * 转换成时间字符串
     *
     * @param millTime  时间戳
     * @param formatter 转换时间的格式
     */
    public static String get(long millTime, String formatter) {
        try {
            // An invalid pattern makes the constructor throw; that is caught, and the method
            // returns null. A new formatter is built on each call, using the default locale and
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(formatter);
            return sdf.format(new Date(millTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将时长整数 转为 HH:MM:SS格式的字符串
     * @param videoTotalTime 时长（秒）
     * @return 转换后的字符串
     */
    public static String getFormatTimeStr(int videoTotalTime) {
        int totalSeconds = videoTotalTime;
        // E.g. 3725 s gives 1 h, 2 min, 5 s, so the result is "01:02:05".
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        String timeStr = null;
        try {
            // The hour field is dropped under one hour, e.g. 125 s gives "02:05".
            if (hours > 0) {
                timeStr = String.format("%02d:%02d:%02d", hours, minutes, seconds);

            } else {
                timeStr = String.format("%02d:%02d", minutes, seconds);
            }
        } catch (Exception ex) {

        }
        return timeStr;
    }
}
