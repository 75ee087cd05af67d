// Stand-in for the com.blankj utilcode library: the current time and time spans as text.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static DateFormat defaultFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowString() {
        return getNowString(defaultFormat());
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /** The time timeSpan units of unit milliseconds after millis, as "yyyy-MM-dd HH:mm:ss". */
    public static String getString(long millis, long timeSpan, int unit) {
        return defaultFormat().format(new Date(millis + timeSpan * unit));
    }
}
