/*
 * Binds BuyServicePackagesActivity's views by id, sends clicks on the submit view to onViewClicked
 * through a debouncing listener, and undoes all of this in unbind.
 */
package com.dw.chopstickshealth.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class BuyServicePackagesActivity_ViewBinding<T extends BuyServicePackagesActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view so unbind can detach its click listener.
   */
  private View view2131297621;

  @UiThread
  public BuyServicePackagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type. The quoted text names the field in that error.
    target.servicePackagesTabLayout = Utils.findRequiredViewAsType(source, R.id.service_packages_tabLayout, "field 'servicePackagesTabLayout'", TabLayout.class);
    target.servicePackagesViewPager = Utils.findRequiredViewAsType(source, R.id.service_packages_viewPager, "field 'servicePackagesViewPager'", ViewPager.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.service_packages_tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.servicePackagesPayPrice = Utils.findRequiredViewAsType(source, R.id.service_packages_payPrice, "field 'servicePackagesPayPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.service_packages_tv_submit, "field 'servicePackagesTvSubmit' and method 'onViewClicked'");
    target.servicePackagesTvSubmit = Utils.castView(view, R.id.service_packages_tv_submit, "field 'servicePackagesTvSubmit'", TextView.class);
    view2131297621 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one submit.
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

    target.servicePackagesTabLayout = null;
    target.servicePackagesViewPager = null;
    target.tvTotalPrice = null;
    target.servicePackagesPayPrice = null;
    target.servicePackagesTvSubmit = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131297621.setOnClickListener(null);
    view2131297621 = null;

    this.target = null;
  }
}
