/*
 * Connects the five views of a doctor list row to a holder's fields, finding each by id in the row
 * view and casting it to the expected type. A missing view fails binding in the constructor.
 * unbind() nulls the same fields and then the stored holder reference.
 */
package com.dw.chopstickshealth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopstickshealth.R;
import com.loper7.base.widget.CircleImageView;

public class NearDoctorAdapter$ReceivingAddressViewHolder_ViewBinding<T extends NearDoctorAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NearDoctorAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_doctor_iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_doctor_tv_name, "field 'tvName'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.item_doctor_tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_doctor_tv_type, "field 'tvType'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.item_doctor_tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() again after it has already run throws here, because the holder reference
    // was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvHospital = null;
    target.tvType = null;
    target.tvDistance = null;

    this.target = null;
  }
}
