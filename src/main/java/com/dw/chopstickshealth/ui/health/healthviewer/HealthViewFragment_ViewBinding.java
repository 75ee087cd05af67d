/*
 * Assigns the fragment's recycler view and floating button from the inflated view, failing through
 * findRequiredViewAsType when a view is missing or has the wrong type. unbind nulls both fields.
 */
package com.dw.chopstickshealth.ui.health.healthviewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class HealthViewFragment_ViewBinding<T extends HealthViewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HealthViewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The recycler view's id comes from the base library's R class, while the button's id comes
    // from the app's own R class.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.floatingActionButton, "field 'actionButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target below means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.actionButton = null;

    this.target = null;
  }
}
