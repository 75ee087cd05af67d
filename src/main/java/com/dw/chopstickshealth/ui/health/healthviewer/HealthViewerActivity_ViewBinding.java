/*
 * Assigns the activity's title bar, tab layout and view pager from the content view, with each
 * view required and type-checked. unbind nulls all three fields, and because it also clears
 * target, a second unbind throws IllegalStateException.
 */
package com.dw.chopstickshealth.ui.health.healthviewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;

public class HealthViewerActivity_ViewBinding<T extends HealthViewerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthViewerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // All three ids come from the app's own R class, unlike the fragment binding, which takes its
    // recycler id from the base library.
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

    // Dropping the reference lets the activity be collected, and it also marks the binding as
    // already cleared.
    this.target = null;
  }
}
