/*
 * Wires each view field of an AppointmentAdapter row holder to its view in the row, and clears
 * them again. The constructor looks up every id under source and stores the holder as target.
 * unbind nulls the same fields and then drops target, so each binding can be unbound only once.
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

public class AppointmentAdapter$ReceivingAddressViewHolder_ViewBinding<T extends AppointmentAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AppointmentAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // field in the message. A layout change therefore fails when the row is bound, not on first
    // use of the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_status, "field 'tvStatus'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_timeDesc, "field 'tvTimeDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_address, "field 'tvAddress'", TextView.class);
    target.tvCellDoctor = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_cellDoctor, "field 'tvCellDoctor'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTimeDesc = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.tvCellDoctor = null;
    target.tvCancel = null;
    target.tvType = null;

    // Clearing target last is what lets the check above catch a repeated unbind.
    this.target = null;
  }
}
