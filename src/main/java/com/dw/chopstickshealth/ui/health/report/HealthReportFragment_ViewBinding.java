/*
 * Binds the report fragment's list and floating action button to its fields and clears them on
 * unbind. The list id comes from the base library's R class imported here, while the button id
 * comes from the app's own R.
 */
package com.dw.chopstickshealth.ui.health.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class HealthReportFragment_ViewBinding<T extends HealthReportFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HealthReportFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    // Fully qualified because the R imported in this file belongs to the base library, not the
    // app.
    target.actionButton = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.floatingActionButton, "field 'actionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.actionButton = null;

    this.target = null;
  }
}
