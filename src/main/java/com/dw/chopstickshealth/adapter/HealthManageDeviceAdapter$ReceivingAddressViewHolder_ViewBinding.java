/*
 * Fills the six timeline-row view fields of a HealthManageDeviceAdapter holder from its row view,
 * and later clears them. The constructor stores the holder and resolves each field by id. unbind
 * may run once, because it nulls the stored holder and a repeat call throws.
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

public class HealthManageDeviceAdapter$ReceivingAddressViewHolder_ViewBinding<T extends HealthManageDeviceAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HealthManageDeviceAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lineMonth = Utils.findRequiredViewAsType(source, R.id.line_month, "field 'lineMonth'", TextView.class);
    target.lineYear = Utils.findRequiredViewAsType(source, R.id.line_year, "field 'lineYear'", TextView.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", TextView.class);
    // line_dot must be an ImageView and the other five ids TextViews; a missing id or wrong type
    // makes the lookup throw.
    target.lineDot = Utils.findRequiredViewAsType(source, R.id.line_dot, "field 'lineDot'", ImageView.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_report_tv_type, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared so the holder no longer points at the row's views.
    target.lineMonth = null;
    target.lineYear = null;
    target.lineTop = null;
    target.lineDot = null;
    target.lineBottom = null;
    target.tvName = null;

    this.target = null;
  }
}
