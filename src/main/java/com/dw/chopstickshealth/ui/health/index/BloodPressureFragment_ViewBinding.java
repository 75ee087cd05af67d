/*
 * Assigns the blood-pressure fragment's chart, its six text views and its loading layout from the
 * inflated view. Each view is required and type-checked by findRequiredViewAsType, so a missing id
 * or a wrong class fails at bind time instead of leaving a null field. unbind nulls every field
 * and then target, so a second call throws IllegalStateException.
 */
package com.dw.chopstickshealth.ui.health.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.github.mikephil.charting.charts.LineChart;
import com.weavey.loading.lib.LoadingLayout;

public class BloodPressureFragment_ViewBinding<T extends BloodPressureFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BloodPressureFragment_ViewBinding(T target, View source) {
    this.target = target;

    // All ids come from the app's own R class, and the assignment order does not matter because
    // each lookup is independent.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.healthIndex_lineChart, "field 'lineChart'", LineChart.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_tag, "field 'tvTag'", TextView.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_reference, "field 'tvReference'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_time, "field 'tvTime'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.healthIndex_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineChart = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvReference = null;
    target.tvContent = null;
    target.tvTime = null;
    target.loadingLayout = null;
    target.tvValue = null;

    // Dropping the fragment reference lets it be collected after its view is destroyed.
    this.target = null;
  }
}
