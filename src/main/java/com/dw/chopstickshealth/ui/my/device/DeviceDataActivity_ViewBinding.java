/*
 * Binds DeviceDataActivity's tab strip and pager fields to views from its layout when constructed,
 * and clears them in unbind.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

/**
 * Fills the activity's view fields by id. A missing or wrongly typed view throws.
 */
public class DeviceDataActivity_ViewBinding<T extends DeviceDataActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are the app's own deviceData_ ids. Renaming either in the layout makes this
    // constructor throw.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.deviceData_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.deviceData_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind both fields read null, so the activity must not touch them afterwards.
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
