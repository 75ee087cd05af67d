/*
 * Binds BloodFragment's five views by id from source into the fragment's fields. Each lookup
 * requires the view to exist and to have the expected type. No listeners are set here, because the
 * fragment attaches the start button's listener itself. unbind nulls the same fields and the
 * stored target, so a repeated call throws IllegalStateException.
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

public class BloodFragment_ViewBinding<T extends BloodFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BloodFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. The string names the field in the error
    // raised when the view is missing or has another type.
    target.tvShousuo = Utils.findRequiredViewAsType(source, R.id.temperature_tv_shousuo, "field 'tvShousuo'", DigitalGroupView.class);
    target.tvShuzhang = Utils.findRequiredViewAsType(source, R.id.temperature_tv_shuzhang, "field 'tvShuzhang'", DigitalGroupView.class);
    target.heartbeatView = Utils.findRequiredViewAsType(source, R.id.temperature_heartbeatView, "field 'heartbeatView'", HeartbeatView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.temperature_tv_content, "field 'tvContent'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.temperature_btn_start, "field 'tvStart'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShousuo = null;
    target.tvShuzhang = null;
    target.heartbeatView = null;
    target.tvContent = null;
    target.tvStart = null;

    // After this, target is null, which is the state the check at the top of unbind rejects.
    this.target = null;
  }
}
