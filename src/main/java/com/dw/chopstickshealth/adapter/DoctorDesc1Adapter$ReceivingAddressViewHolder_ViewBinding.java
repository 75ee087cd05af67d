/*
 * Connects the four views of a team-member row to DoctorDesc1Adapter's holder by id: the avatar
 * image, the name, the sign number and the description text. Nothing in the row is clickable, so
 * the constructor only fills fields, and unbind only clears them before dropping the target.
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

public class DoctorDesc1Adapter$ReceivingAddressViewHolder_ViewBinding<T extends DoctorDesc1Adapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorDesc1Adapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if item_doctor_desc_1 lacks the id or holds a view
    // of a different type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_name, "field 'tvName'", TextView.class);
    target.tvSignNumber = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_signNumber, "field 'tvSignNumber'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHead = null;
    target.tvName = null;
    target.tvSignNumber = null;
    target.tvDesc = null;

    this.target = null;
  }
}
