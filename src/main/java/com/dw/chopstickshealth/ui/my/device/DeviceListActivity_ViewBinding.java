/*
 * Finds the title bar and recycler view in the given root view and assigns them to the activity's
 * fields, throwing if either is missing or of the wrong type; unbind nulls both fields and the
 * target.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlsoft.fuyunhealth.R;

public class DeviceListActivity_ViewBinding<T extends DeviceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeviceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
