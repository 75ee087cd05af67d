/*
 * Binds the eight views that HealthMetricsFragment uses, the seven shared with the blood-sugar
 * page plus tvValue, by id from the given root in the constructor, and clears each one in unbind.
 * The layout passed in must therefore also contain the healthIndex_tv_value view.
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

public class HealthMetricsFragment_ViewBinding<T extends HealthMetricsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HealthMetricsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or names a view of another class.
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
    // A repeat unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eight fields are cleared, tvValue included, so the fragment no longer holds any view
    // from the released tree.
    target.lineChart = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvReference = null;
    target.tvContent = null;
    target.tvTime = null;
    target.loadingLayout = null;
    target.tvValue = null;

    this.target = null;
  }
}
