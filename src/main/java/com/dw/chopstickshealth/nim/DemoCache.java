// Replacement for the app's missing IM cache, written from its callers: the app context, the IM account and the default notification settings.
package com.dw.chopstickshealth.nim;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class DemoCache {

    private static Context context;

    private static String account;

    private static final StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();

    /**
     * The App sets it on start; the IM preferences are stored through it.
     */
    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void clear() {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * Also tells the UIKit whose sessions it shows.
     */
    public static void setAccount(String account) {
        DemoCache.account = account;
        NimUIKit.setAccount(account);
    }

    /**
     * The default status-bar notification settings, saved on the first login.
     */
    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
