/*
 * Formats Date values as strings and parses strings back into Date, using either fixed patterns or
 * a pattern from the caller. The Date-to-string helpers return null for a null date or a
 * formatting error. The string parser falls back to the current time, formatted and parsed again
 * with the same pattern. Each call creates its own SimpleDateFormat.
 */
package com.dw.chopstickshealth.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * Produces a four-digit year with zero-padded month and day, joined by hyphens.
     */
    public static String parseDate(Date date) {
        String tmpDate;
        try {
            if (date == null) {
                return null;
            }
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd");
            tmpDate = formatter.format(date);
        } catch (Exception e) {
            tmpDate = null;
            e.printStackTrace();
        }
        return tmpDate;
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException,
     * which the catch below turns into a null result.
     */
    public static String parseDate(Date date, String patten) {
        String tmpDate;
        try {
            if (date == null) {
                return null;
            }
            SimpleDateFormat formatter = new SimpleDateFormat(
                    patten);
            tmpDate = formatter.format(date);
        } catch (Exception e) {
            tmpDate = null;
            e.printStackTrace();
        }
        return tmpDate;
    }

    public static String getCurrentDate() {
        Date now = new Date(System.currentTimeMillis());
        return parseDate(now);
    }

    /**
     * Unlike parseDate(Date, String), an invalid pattern here is not caught and throws to the
     * caller.
     */
    public static String getCurrentDate(String patten) {
        SimpleDateFormat sdf = new SimpleDateFormat(patten);
        return sdf.format(new Date());
    }

    /**
     * 获取当前时间小时和分钟
     * @return
     */
    public static String getCurrentHourAndMinute() {
        Date now = new Date(System.currentTimeMillis());
        return parseHourAndMinuteDate(now);
    }

    /**
     * 将时间格式化为时:分
     * @param date
     * @return
     */
    public static String parseHourAndMinuteDate(Date date) {
        String tmpDate;
        try {
            if (date == null) {
                return null;
            }
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "HH:mm");
            tmpDate = formatter.format(date);
        } catch (Exception e) {
            tmpDate = null;
            e.printStackTrace();
        }
        return tmpDate;
    }

    /**
     * 解析时间字符串，为空或解析失败时返回当前时间
     * @param date
     * @param partten
     * @return
     */
    public static Date parseDate(String date, String partten) {
        try {
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat formate = new SimpleDateFormat(partten);
                return formate.parse(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The fallback formats now and parses it back, so only what the pattern keeps survives:
        // "yyyy-MM-dd" yields midnight of today. An empty or null date takes this path as well as
        // an unparseable one.
        return parseDate(getCurrentDate(partten), partten);
    }
}
