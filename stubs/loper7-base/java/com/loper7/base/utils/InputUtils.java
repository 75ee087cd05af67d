// Stand-in for the com.loper7.base library's InputUtils: checks of typed phone numbers and passwords, and a guard against double taps.
package com.loper7.base.utils;

import android.os.SystemClock;
import android.text.TextUtils;

public class InputUtils {

    private static final long QUICK_CLICK_MS = 1000;
    private static long lastClickTime;

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNum(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * A password of 6 to 16 characters without spaces.
     */
    public static boolean isPwd(String password) {
        return !TextUtils.isEmpty(password) && password.matches("\\S{6,16}");
    }

    /**
     * True for a tap that comes less than a second after the previous one.
     */
    public static boolean isQuickClick() {
        long now = SystemClock.elapsedRealtime();
        boolean quick = now > lastClickTime && now - lastClickTime < QUICK_CLICK_MS;
        lastClickTime = now;
        return quick;
    }
}
