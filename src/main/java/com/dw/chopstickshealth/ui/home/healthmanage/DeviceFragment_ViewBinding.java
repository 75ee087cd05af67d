/*
 * Connects DeviceFragment's three view fields to views found in a given layout, then clears them
 * when unbind is called once. The main list's id comes from the base library's resources, whose R
 * is imported here, while the floating button and device list use the app's own resources. No
 * click listeners are set, so unbind only nulls fields.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class DeviceFragment_ViewBinding<T extends DeviceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.floatingActionButton, "field 'actionButton'", FloatingActionButton.class);
    target.deviceEasyRecyclerView = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.healthManage_device_easyRecyclerView, "field 'deviceEasyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.actionButton = null;
    target.deviceEasyRecyclerView = null;

    this.target = null;
  }
}
