/*
 * Connects HealthMonitorManualInputActivity's annotated fields to the views in its layout. Each
 * field is looked up by resource id and cast to its declared type, and a missing view stops the
 * binding. Three views (time row, state row, submit button) get debouncing click listeners that
 * all call the activity's single onViewClicked, which branches on the clicked view's id. Those
 * three views are kept in fields so unbind can detach their listeners. unbind also nulls every
 * bound field and may run only once.
 */
package com.dw.chopstickshealth.ui.home.healthmanage.healthmonitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopstickshealth.R;
import com.loper7.base.widget.TitleBar;
import com.qindachang.widget.RulerView;

public class HealthMonitorManualInputActivity_ViewBinding<T extends HealthMonitorManualInputActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds a clicked view so unbind can clear its listener; the number
   * in each name is not used anywhere else.
   */
  private View view2131296865;

  private View view2131296864;

  private View view2131296861;

  @UiThread
  public HealthMonitorManualInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and only appears in the error raised when a required
    // view is missing.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.healthMonitorManualInput_stv_monitorTime, "field 'stvMonitorTime' and method 'onViewClicked'");
    target.stvMonitorTime = Utils.castView(view, R.id.healthMonitorManualInput_stv_monitorTime, "field 'stvMonitorTime'", SuperTextView.class);
    view2131296865 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked, which
    // limits double submission from the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.healthMonitorManualInput_stv_monitorState, "field 'stvMonitorState' and method 'onViewClicked'");
    target.stvMonitorState = Utils.castView(view, R.id.healthMonitorManualInput_stv_monitorState, "field 'stvMonitorState'", SuperTextView.class);
    view2131296864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.healthMonitorManualInput_tv_unit, "field 'tvUnit'", TextView.class);
    target.tvInputValue = Utils.findRequiredViewAsType(source, R.id.healthMonitorManualInput_tv_inputValue, "field 'tvInputValue'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.healthMonitorManualInput_rulerView, "field 'rulerView'", RulerView.class);
    view = Utils.findRequiredView(source, R.id.healthMonitorManualInput_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.healthMonitorManualInput_btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSubUnit = Utils.findRequiredViewAsType(source, R.id.healthMonitorManualInput_tv_sub_unit, "field 'tvSubUnit'", TextView.class);
    target.tvSubInputValue = Utils.findRequiredViewAsType(source, R.id.healthMonitorManualInput_tv_sub_inputValue, "field 'tvSubInputValue'", TextView.class);
    target.subRulerView = Utils.findRequiredViewAsType(source, R.id.healthMonitorManualInput_sub_rulerView, "field 'subRulerView'", RulerView.class);
    target.linearSub = Utils.findRequiredViewAsType(source, R.id.healthMonitorManualInput_linear_sub, "field 'linearSub'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.stvMonitorTime = null;
    target.stvMonitorState = null;
    target.tvUnit = null;
    target.tvInputValue = null;
    target.rulerView = null;
    target.btnSubmit = null;
    target.tvSubUnit = null;
    target.tvSubInputValue = null;
    target.subRulerView = null;
    target.linearSub = null;

    // Removing the listeners drops the anonymous listeners' references to target.
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;

    this.target = null;
  }
}
