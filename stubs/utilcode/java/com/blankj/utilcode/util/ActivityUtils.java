// Stand-in for the com.blankj utilcode library: closes every live activity.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityUtils {

    /** Finishes the activities Utils has seen created and not destroyed, newest first. */
    public static void finishAllActivities() {
        List<Activity> activities = new ArrayList<>(Utils.ACTIVITIES);
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) activities.get(i).finish();
        }
    }
}
