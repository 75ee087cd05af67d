/*
 * Binds HealthManageActivity's title bar, tab layout and pager fields to their views in the given
 * source view by id. unbind clears those three fields and drops the target.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;

public class HealthManageActivity_ViewBinding<T extends HealthManageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HealthManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.healthManage_titleBar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.healthManage_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.healthManage_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
