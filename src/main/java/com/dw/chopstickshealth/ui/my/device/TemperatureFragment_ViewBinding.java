/*
 * Generated ButterKnife binder for TemperatureFragment. The constructor looks up the five layout
 * views by id on the UI thread and assigns them to the fragment's fields, failing with the quoted
 * field name if any is absent or of another type. unbind nulls those fields and the stored target
 * so the fragment stops referencing the views.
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

public class TemperatureFragment_ViewBinding<T extends TemperatureFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TemperatureFragment_ViewBinding(T target, View source) {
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
    // Guards against unbinding twice, since the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // setTemperature's null check depends on these fields being null from this point on.
    target.heartbeatResult = null;
    target.tvUnit = null;
    target.heartbeatView = null;
    target.tvContent = null;
    target.tvType = null;

    this.target = null;
  }
}
