// Stand-in for the com.loper7.base library's AppManager: the stack of open BaseActivity screens, to close them by class or all at once.
package com.loper7.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen of class cls.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Goes back to the latest open screen of class cls by finishing every screen above it; does
     * nothing when none is open.
     */
    public void goToActivityForName(Class<?> cls) {
        int index = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) return;
        for (Activity activity : new ArrayList<>(activities.subList(index + 1, activities.size()))) {
            activities.remove(activity);
            activity.finish();
        }
    }
}
