// Replacement for the app's missing IM user preferences, written from its callers: the notification switch and status-bar settings of the current IM account.
package com.dw.chopstickshealth.nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dw.chopstickshealth.nim.DemoCache;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    /**
     * Notifications are on until turned off.
     */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /**
     * Null until settings are saved for this account.
     */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Demo." + DemoCache.getAccount(), Context.MODE_PRIVATE);
    }
}
