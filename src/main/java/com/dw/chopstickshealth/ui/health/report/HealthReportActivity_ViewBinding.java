/*
 * Looks up the title bar, tab layout and pager in the report activity's root view and stores them
 * in its fields; unbind nulls them and the target again. Each lookup throws if the id is missing
 * or the view has another type, and a second unbind throws IllegalStateException.
 */
package com.dw.chopstickshealth.ui.health.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;

public class HealthReportActivity_ViewBinding<T extends HealthReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.healthManage_titleBar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.healthManage_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.healthManage_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Dropping the target marks these bindings as cleared, so a later unbind fails fast.
    this.target = null;
  }
}
