/*
 * Holds one process-wide JPush helper that registers this device's alias and tags with JPush and
 * logs the returned code. getInstance builds it on the first call and then reuses it.
 */
package com.dw.chopstickshealth.receiver.jpush;

import android.content.Context;
import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 极光推送：设置别名和标签
 */
public class JPushTool {

    private static JPushTool instance;

    private final Context context;

    private JPushTool(Context context) {
        // Keeping the application context means the singleton never holds on to the Activity that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so that concurrent first calls cannot create two instances. After the first
     * call, the context argument is ignored.
     */
    public static synchronized JPushTool getInstance(Context context) {
        if (instance == null) {
            instance = new JPushTool(context);
        }
        return instance;
    }

    /**
     * Registers the alias (the login token) and tags for this device's pushes.
     */
    public void setAlias(String alias, Set<String> tags) {
        // The result is only logged. A failing responseCode is not retried or reported to the
        // caller.
        JPushInterface.setAliasAndTags(context, alias, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                Log.i("JPushTool", "setAlias " + alias + " result " + responseCode);
            }
        });
    }
}
