/*
 * Binds HealthIndexActivity's title bar, tab layout, pager and loading layout from the given root
 * view in the constructor, and clears them in unbind. A second unbind throws
 * IllegalStateException.
 */
package com.dw.chopstickshealth.ui.health.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

public class HealthIndexActivity_ViewBinding<T extends HealthIndexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthIndexActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain all four views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.healthIndicators_titleBar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.healthIndicators_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.healthIndicators_viewPager, "field 'viewPager'", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.healthIndicators_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadingLayout = null;

    // Nulling target marks this binding as released, which is what the check in unbind detects on
    // a repeat call.
    this.target = null;
  }
}
