/*
 * Wires each view field of a HealthViewAdapter timeline row holder to its view inside the row, and
 * later cuts those links. The constructor looks up every id in the given source view and assigns
 * the typed result to the holder. unbind nulls the same fields and then drops the holder, so it
 * can run only once per binding.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class HealthViewAdapter$ReceivingAddressViewHolder_ViewBinding<T extends HealthViewAdapter.ReceivingAddressViewHolder> implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and a second unbind call is detected by that
   * null.
   */
  protected T target;

  @UiThread
  public HealthViewAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is by id within source and is cast to the named view class. The quoted field
    // name goes into the error thrown when a required view is missing.
    target.lineMonth = Utils.findRequiredViewAsType(source, R.id.line_month, "field 'lineMonth'", TextView.class);
    target.lineYear = Utils.findRequiredViewAsType(source, R.id.line_year, "field 'lineYear'", TextView.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", TextView.class);
    target.lineDot = Utils.findRequiredViewAsType(source, R.id.line_dot, "field 'lineDot'", ImageView.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_report_tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_report_tv_name, "field 'tvName'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.item_report_tv_hospital, "field 'tvHospital'", TextView.class);
    target.ivHasImg = Utils.findRequiredViewAsType(source, R.id.item_report_iv_hasImg, "field 'ivHasImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineMonth = null;
    target.lineYear = null;
    target.lineTop = null;
    target.lineDot = null;
    target.lineBottom = null;
    target.tvType = null;
    target.tvName = null;
    target.tvHospital = null;
    target.ivHasImg = null;

    this.target = null;
  }
}
