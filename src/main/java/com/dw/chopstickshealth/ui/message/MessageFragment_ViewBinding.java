/*
 * Assigns MessageFragment's annotated view fields from the inflated layout and routes clicks on
 * the two summary rows to onViewClicked. The constructor looks up each required view, failing with
 * a message that names the field if one is missing or of the wrong type, and keeps references to
 * the two clickable rows. unbind reverses this: it nulls every field, detaches both click
 * listeners and drops the target, so it can succeed only once.
 */
package com.dw.chopstickshealth.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.common.ui.drop.DropFake;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can clear the click listener of the message_linear_system row.
   */
  private View view2131297289;

  /**
   * Kept so unbind can clear the click listener of the message_linear_doctor row.
   */
  private View view2131297288;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.tvSystemTitle = Utils.findRequiredViewAsType(source, R.id.message_tv_systemTitle, "field 'tvSystemTitle'", TextView.class);
    target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.message_tv_systemTime, "field 'tvSystemTime'", TextView.class);
    target.tvSystemContent = Utils.findRequiredViewAsType(source, R.id.message_tv_systemContent, "field 'tvSystemContent'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.message_tv_doctorTitle, "field 'tvDoctorTitle'", TextView.class);
    target.tvDoctorTime = Utils.findRequiredViewAsType(source, R.id.message_tv_doctorTime, "field 'tvDoctorTime'", TextView.class);
    target.tvDoctorContent = Utils.findRequiredViewAsType(source, R.id.message_tv_doctorContent, "field 'tvDoctorContent'", TextView.class);
    target.tvSystemUnreadNumber = Utils.findRequiredViewAsType(source, R.id.message_system_unread_number, "field 'tvSystemUnreadNumber'", DropFake.class);
    target.tvDoctorUnreadNumber = Utils.findRequiredViewAsType(source, R.id.message_doctor_unread_number, "field 'tvDoctorUnreadNumber'", DropFake.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.message_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.message_appbar, "field 'appBar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.message_viewPager, "field 'viewPager'", ViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.message_coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.message_linear_system, "method 'onViewClicked'");
    view2131297289 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open
    // SystemMessageActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_linear_doctor, "method 'onViewClicked'");
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSystemTitle = null;
    target.tvSystemTime = null;
    target.tvSystemContent = null;
    target.tvDoctorTitle = null;
    target.tvDoctorTime = null;
    target.tvDoctorContent = null;
    target.tvSystemUnreadNumber = null;
    target.tvDoctorUnreadNumber = null;
    target.tabLayout = null;
    target.appBar = null;
    target.viewPager = null;
    target.coordinator = null;
    target.titleBar = null;

    // Listeners are removed before the references are dropped so the rows no longer hold a
    // listener that reaches the fragment.
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;

    this.target = null;
  }
}
