// Replacement for the app's missing base of the health-management pages, written from its callers: a lazily loaded MVP page that the activity's date menu gives a time range.
package com.dw.chopstickshealth.ui.home.healthmanage;

import com.loper7.base.ui.LazyLoadMvpFragment;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.basemvp.BaseView;

public abstract class BaseHealthManageFragment<V extends BaseView, P extends BasePresenter<V>> extends LazyLoadMvpFragment<V, P> {

    /**
     * The date range chosen in HealthManageActivity's menu; the page reloads its list for it.
     */
    protected abstract void setLineTime(String startTime, String endTime);
}
