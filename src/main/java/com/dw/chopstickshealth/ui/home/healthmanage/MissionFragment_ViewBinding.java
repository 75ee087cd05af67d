/*
 * Binds a MissionFragment's recycler view and floating action button to its fields and sends
 * button clicks to the fragment's no-argument onViewClicked; unbind clears both fields, removes
 * the click listener and fails if called twice.
 */
package com.dw.chopstickshealth.ui.home.healthmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class MissionFragment_ViewBinding<T extends MissionFragment> implements Unbinder {
  protected T target;

  private View actionButtonView;

  @UiThread
  public MissionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The recycler view's id comes from the base library's R class, while the button's id comes
    // from the app's own R.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.floatingActionButton, "field 'actionButton' and method 'onViewClicked'");
    target.actionButton = Utils.castView(view, com.dw.chopstickshealth.R.id.floatingActionButton, "field 'actionButton'", FloatingActionButton.class);
    actionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.actionButton = null;

    // The listener is removed so the button no longer holds the fragment after unbinding.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;

    this.target = null;
  }
}
