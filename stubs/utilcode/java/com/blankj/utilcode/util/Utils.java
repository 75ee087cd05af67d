// Stand-in for the com.blankj utilcode library: holds the Application and the live activities (App.onCreate calls init).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

public class Utils {

    private static Application app;
    /** Created and not yet destroyed activities, oldest first. */
    static final List<Activity> ACTIVITIES = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ACTIVITIES.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        // Activities stay in creation order here. Utilcode moves a resumed activity to the end of
        // its list, so its newest-first order follows resumes instead.
        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ACTIVITIES.remove(activity);
        }
    };

    public static void init(Application application) {
        if (app == application) return;
        if (app != null) app.unregisterActivityLifecycleCallbacks(CALLBACKS);
        ACTIVITIES.clear();
        app = application;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        return app;
    }
}
