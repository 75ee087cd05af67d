/*
 * Connects a BloodSugarFragment to its layout: the constructor looks up each of the seven
 * annotated views by id in the given root and assigns it to the matching field, and unbind clears
 * them again. unbind may run only once per binding; a second call throws.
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

public class BloodSugarFragment_ViewBinding<T extends BloodSugarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BloodSugarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view is not of the given class.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.healthIndex_lineChart, "field 'lineChart'", LineChart.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_tag, "field 'tvTag'", TextView.class);
    target.tvReference = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_reference, "field 'tvReference'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.healthIndex_tv_time, "field 'tvTime'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.healthIndex_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references into the view tree, so the views are not
    // kept alive by these fields after release.
    target.lineChart = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvReference = null;
    target.tvContent = null;
    target.tvTime = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
