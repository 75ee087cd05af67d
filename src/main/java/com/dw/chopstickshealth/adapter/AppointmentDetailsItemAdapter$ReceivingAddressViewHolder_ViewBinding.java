/*
 * Binds the name and price text views of an AppointmentDetailsItemAdapter row to their ids and
 * clears them on unbind. The constructor throws if either view is missing or of the wrong type. A
 * second unbind throws IllegalStateException because the first one nulls target at its end.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;

public class AppointmentDetailsItemAdapter$ReceivingAddressViewHolder_ViewBinding<T extends AppointmentDetailsItemAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AppointmentDetailsItemAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemService_tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemService_tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
