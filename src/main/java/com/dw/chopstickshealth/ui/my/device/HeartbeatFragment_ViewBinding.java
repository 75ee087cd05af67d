/*
 * Connects HeartbeatFragment's five view fields to views found by id in the inflated layout, and
 * nulls them again on unbind. Each lookup is required and typed, so a missing id or a view of the
 * wrong class fails at bind time with the quoted field name in the error message.
 */
package com.dw.chopstickshealth.ui.my.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.dw.chopstickshealth.widget.beat.DigitalGroupView;
import com.dw.chopstickshealth.widget.beat.HeartbeatView;

public class HeartbeatFragment_ViewBinding<T extends HeartbeatFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HeartbeatFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.heartbeatResult = Utils.findRequiredViewAsType(source, R.id.temperature_heartbeat_result, "field 'heartbeatResult'", DigitalGroupView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.temperature_tv_unit, "field 'tvUnit'", TextView.class);
    target.heartbeatView = Utils.findRequiredViewAsType(source, R.id.temperature_heartbeatView, "field 'heartbeatView'", HeartbeatView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.temperature_tv_content, "field 'tvContent'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.temperature_tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null at the end
    // of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.heartbeatResult = null;
    target.tvUnit = null;
    target.heartbeatView = null;
    target.tvContent = null;
    target.tvType = null;

    this.target = null;
  }
}
