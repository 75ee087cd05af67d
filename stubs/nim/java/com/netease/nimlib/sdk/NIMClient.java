// Stand-in for the NetEase IM SDK entry point: hands out the in-memory services and keeps the notification settings.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.team.TeamService;

public class NIMClient {

    private static final AuthService AUTH_SERVICE = new AuthService();
    private static final MsgService MSG_SERVICE = new MsgService();
    private static final FriendService FRIEND_SERVICE = new FriendService();
    private static final TeamService TEAM_SERVICE = new TeamService();

    // Kept as set; no notification is shown here.
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig statusBarNotificationConfig;

    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return clazz.cast(AUTH_SERVICE);
        }
        if (clazz == MsgService.class) {
            return clazz.cast(MSG_SERVICE);
        }
        if (clazz == FriendService.class) {
            return clazz.cast(FRIEND_SERVICE);
        }
        if (clazz == TeamService.class) {
            return clazz.cast(TEAM_SERVICE);
        }
        throw new IllegalArgumentException("No IM service " + clazz.getName());
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    /**
     * Only stores the config, whereas the NIM SDK applies it to the status-bar alerts it shows for
     * new messages.
     */
    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }
}
