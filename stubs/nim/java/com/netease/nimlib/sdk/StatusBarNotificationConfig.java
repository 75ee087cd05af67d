// Stand-in for the NetEase IM status-bar notification settings (ring and vibrate only; nothing is shown here).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {

    public boolean ring = true;

    public boolean vibrate = true;
}
