// Stand-in for the UpdatePlugin library's UpdateConfig: the shared check settings, and the application whose top activity shows the dialog (init from the Application).
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.lzh.framework.updatepluginlib.base.UpdateChecker;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

/**
 * One instance serves the whole process; init keeps the last resumed activity and clears it only
 * when that same activity is destroyed, and the getters are package-private, so only this package
 * reads the settings.
 */
public class UpdateConfig {

    private static final UpdateConfig CONFIG = new UpdateConfig();

    private CheckEntity checkEntity;
    private UpdateParser updateParser;
    private UpdateChecker updateChecker;
    private UpdateStrategy updateStrategy;
    private Activity topActivity;

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    /**
     * Follows the resumed activity, on which the update dialog is shown.
     */
    public UpdateConfig init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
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
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        return this;
    }

    Activity getTopActivity() {
        return topActivity;
    }

    CheckEntity getCheckEntity() {
        return checkEntity;
    }

    public UpdateConfig setCheckEntity(CheckEntity checkEntity) {
        this.checkEntity = checkEntity;
        return this;
    }

    UpdateParser getUpdateParser() {
        return updateParser;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    UpdateChecker getUpdateChecker() {
        return updateChecker;
    }

    public UpdateConfig setUpdateChecker(UpdateChecker updateChecker) {
        this.updateChecker = updateChecker;
        return this;
    }

    UpdateStrategy getUpdateStrategy() {
        return updateStrategy;
    }

    public UpdateConfig setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }
}
