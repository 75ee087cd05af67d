/*
 * Binds the four TextViews of a schedule row onto the holder's fields: weekday, date, morning cell
 * and afternoon cell. unbind nulls every field and then the target, so a second call throws
 * IllegalStateException. No listeners are attached here; the cells' click handling is set in the
 * adapter's setData.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class DoctorWorkAdapter$ReceivingAddressViewHolder_ViewBinding<T extends DoctorWorkAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorWorkAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.item_doctorWork_tv_week, "field 'tvWeek'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_doctorWork_tv_time, "field 'tvTime'", TextView.class);
    target.tvFore = Utils.findRequiredViewAsType(source, R.id.item_doctorWork_tv_fore, "field 'tvFore'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.item_doctorWork_tv_after, "field 'tvAfter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWeek = null;
    target.tvTime = null;
    target.tvFore = null;
    target.tvAfter = null;

    this.target = null;
  }
}
