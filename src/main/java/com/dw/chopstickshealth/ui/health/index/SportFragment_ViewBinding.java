/*
 * Binds the views of a SportFragment's layout to the fragment's fields and clears them again. The
 * constructor looks up each id in the given root view and casts it to the field's type. unbind
 * sets the same seven fields back to null and drops the target, so each binding object can be
 * unbound only once.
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

public class SportFragment_ViewBinding<T extends SportFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; it is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public SportFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes Utils throw, naming
    // the quoted field in the message, instead of leaving the field null.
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
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
