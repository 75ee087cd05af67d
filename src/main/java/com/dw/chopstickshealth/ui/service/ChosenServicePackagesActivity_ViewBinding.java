/*
 * Binds ChosenServicePackagesActivity's list, total text and submit view by id, sends submit
 * clicks through a debouncing listener to onViewClicked, and clears everything in unbind.
 */
package com.dw.chopstickshealth.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class ChosenServicePackagesActivity_ViewBinding<T extends ChosenServicePackagesActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view so unbind can detach its click listener.
   */
  private View view2131297621;

  @UiThread
  public ChosenServicePackagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // R here is the library R imported above, which matches the id used on the activity's field.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.servicePackagesTvTotalPrice = Utils.findRequiredViewAsType(source, com.dw.chopstickshealth.R.id.service_packages_tv_totalPrice, "field 'servicePackagesTvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, com.dw.chopstickshealth.R.id.service_packages_tv_submit, "field 'servicePackagesTvSubmit' and method 'onViewClicked'");
    target.servicePackagesTvSubmit = Utils.castView(view, com.dw.chopstickshealth.R.id.service_packages_tv_submit, "field 'servicePackagesTvSubmit'", TextView.class);
    view2131297621 = view;
    // Repeat taps within the debounce window are dropped, so one tap sends one purchase request.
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
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.servicePackagesTvTotalPrice = null;
    target.servicePackagesTvSubmit = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131297621.setOnClickListener(null);
    view2131297621 = null;

    this.target = null;
  }
}
