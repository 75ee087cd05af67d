/*
 * Binds AppointmentHomeActivity's five entry TextViews to views found in source and sends clicks
 * on each of them to the activity's single onViewClicked, which branches on view id. Every lookup
 * is required, so a missing or wrongly typed view fails at bind time with the quoted field name.
 * Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind clears the activity's references and may run only once per binding.
 */
package com.dw.chopstickshealth.ui.home.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class AppointmentHomeActivity_ViewBinding <T extends AppointmentHomeActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind call is detected.
   */
  protected T target;

  /**
   * Holds the jiuzheng entry so unbind can remove its click listener.
   */
  private View view2131296413;

  /**
   * Holds the zhuanjia entry so unbind can remove its click listener.
   */
  private View view2131296415;

  /**
   * Holds the shangmen entry so unbind can remove its click listener.
   */
  private View view2131296414;

  /**
   * Holds the fuwu entry so unbind can remove its click listener.
   */
  private View view2131296411;

  /**
   * Holds the history entry so unbind can remove its click listener.
   */
  private View view2131296412;

  @UiThread
  public AppointmentHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each entry. The view is looked up untyped first and then cast, so the same
    // reference can be stored and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.appointmentHome_tv_jiuzheng, "field 'appointmentHomeTvJiuzheng' and method 'onViewClicked'");
    target.appointmentHomeTvJiuzheng = Utils.castView(view, R.id.appointmentHome_tv_jiuzheng, "field 'appointmentHomeTvJiuzheng'", TextView.class);
    view2131296413 = view;
    // The debouncing listener ignores a click that follows another before its reset runs, so a
    // double tap does not forward to the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointmentHome_tv_shangmen, "field 'appointmentHomeTvShangmen' and method 'onViewClicked'");
    target.appointmentHomeTvShangmen = Utils.castView(view, R.id.appointmentHome_tv_shangmen, "field 'appointmentHomeTvShangmen'", TextView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointmentHome_tv_zhuanjia, "field 'appointmentHomeTvZhuanjia' and method 'onViewClicked'");
    target.appointmentHomeTvZhuanjia = Utils.castView(view, R.id.appointmentHome_tv_zhuanjia, "field 'appointmentHomeTvZhuanjia'", TextView.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointmentHome_tv_fuwu, "field 'appointmentHomeTvFuwu' and method 'onViewClicked'");
    target.appointmentHomeTvFuwu = Utils.castView(view, R.id.appointmentHome_tv_fuwu, "field 'appointmentHomeTvFuwu'", TextView.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointmentHome_tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.appointmentHome_tv_history, "field 'tvHistory'", TextView.class);
    view2131296412 = view;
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
    // A second unbind would find its view fields already cleared, so it fails fast with an
    // IllegalStateException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referring to views of a layout that has been torn
    // down.
    target.appointmentHomeTvJiuzheng = null;
    target.appointmentHomeTvShangmen = null;
    target.appointmentHomeTvZhuanjia = null;
    target.appointmentHomeTvFuwu = null;
    target.tvHistory = null;

    // Each anonymous listener captures target, so detaching it drops the views' path back to the
    // activity.
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
